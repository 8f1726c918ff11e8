/*
 * One cloud drive's files for the local server (see DriveServer): a local folder per drive, under
 * -Dstub.server.drives (default java.io.tmpdir/stub-drives). Items get ids the way the services
 * hand them out: an id stays with its item through renames and moves; the root has the drive's own
 * root id. Ids live as long as the server runs.
 */
package com.caltedex.server;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

final class DriveStore {
    private static long nextId = 1000;

    final String rootId;
    final Path root;
    private final Map<String, String> idToRel = new HashMap<>();
    private final Map<String, String> relToId = new HashMap<>();

    DriveStore(String name, String rootId) {
        this.rootId = rootId;
        root = Paths.get(System.getProperty("stub.server.drives",
                Paths.get(System.getProperty("java.io.tmpdir"), "stub-drives").toString()), name).toAbsolutePath().normalize();
        try {
            Files.createDirectories(root);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        idToRel.put(rootId, "");
        relToId.put("", rootId);
    }

    /** The item at a path given from the drive's root ("/a/b.dwg" or "a/b.dwg"), or null when it leaves the root. */
    Path byPath(String path) {
        Path p = root.resolve(path.replaceFirst("^/+", "")).normalize();
        return p.startsWith(root) ? p : null;
    }

    /** The item of an id (the root for an empty id), or null when there is no such item. */
    synchronized Path byId(String id) {
        String rel = idToRel.get(id == null || id.isEmpty() ? rootId : id);
        Path p = rel == null ? null : root.resolve(rel);
        return p != null && Files.exists(p) ? p : null;
    }

    synchronized String id(Path p) {
        String rel = rel(p);
        String id = relToId.get(rel);
        if (id == null) {
            id = String.valueOf(nextId++);
            relToId.put(rel, id);
            idToRel.put(id, rel);
        }
        return id;
    }

    String rel(Path p) {
        return root.relativize(p).toString().replace('\\', '/');
    }

    /** "/a/b.dwg" for an item, "" for the root. */
    String path(Path p) {
        String rel = rel(p);
        return rel.isEmpty() ? "" : "/" + rel;
    }

    List<Path> list(Path dir) throws IOException {
        List<Path> items = new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            s.sorted(Comparator.comparing(Path::toString)).forEach(items::add);
        }
        return items;
    }

    /** A free name in dir for an item named name: name, else "name (1).ext", "name (2).ext" ... */
    static Path freeName(Path dir, String name) {
        Path p = dir.resolve(name);
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; Files.exists(p); n++) {
            p = dir.resolve(base + " (" + n + ")" + ext);
        }
        return p;
    }

    Path write(Path file, byte[] data) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, data);
        id(file);
        return file;
    }

    Path mkdir(Path dir) throws IOException {
        Files.createDirectories(dir);
        id(dir);
        return dir;
    }

    /** Moves or renames an item; its id, and the ids under it, go with it. */
    synchronized Path move(Path from, Path to) throws IOException {
        String oldRel = rel(from);
        Files.createDirectories(to.getParent());
        Files.move(from, to, StandardCopyOption.ATOMIC_MOVE);
        String newRel = rel(to);
        for (Map.Entry<String, String> e : new HashMap<>(idToRel).entrySet()) {
            String rel = e.getValue();
            if (rel.equals(oldRel) || rel.startsWith(oldRel + "/")) {
                String moved = newRel + rel.substring(oldRel.length());
                idToRel.put(e.getKey(), moved);
                relToId.remove(rel);
                relToId.put(moved, e.getKey());
            }
        }
        return to;
    }

    void delete(Path p) throws IOException {
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(q);
            }
        }
    }
}
