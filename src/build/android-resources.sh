#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml).
#  1. Unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,all}:
#     classes.jar of compile/runtime-scope AARs -> target/classes (so javac and tests see them),
#     classes.jar of test-only AARs (androidx.test:monitor, ...) -> target/test-classes.
#  2. Runs Debian's aapt once: R.java for com.caltedex.lite (+ one R per AAR package that has
#     resources, via --extra-packages) and the binary resource APK that Robolectric loads.
# usage: android-resources.sh <project.basedir> <project.build.directory> [framework-res.apk]
set -euo pipefail
base=$1
out=$2
fw=${3:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install android-framework-res" >&2; exit 1; }

gen=$out/generated-sources/aapt
apkdir=$out/android
work=$out/aar
mkdir -p "$gen" "$apkdir" "$work" "$out/classes" "$out/test-classes"

# AARs are built by aapt2-era tooling against newer SDKs; rewrite what Debian's aapt (v1, API 29
# framework-res.apk) cannot take. Only the unpacked copies under target/aar are touched.
known_attrs=$out/aar/.framework-public-attrs.txt
mkdir -p "$out/aar"
if [ ! -s "$known_attrs" ] || [ "$fw" -nt "$known_attrs" ]; then
  aapt dump resources "$fw" 2>/dev/null \
    | sed -n 's#.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\): flags=0x4.*#\1#p' \
    | LC_ALL=C sort -u > "$known_attrs"
fi
aapt1_compat() {
  local res=$1 name
  # 1. <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
  find "$res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
  # 2. android: attributes newer than API 29 (e.g. android:lStar, API 31)
  for name in $(grep -rhoE '( android:[A-Za-z0-9_]+=|name="android:[A-Za-z0-9_]+")' "$res" --include='*.xml' \
                 | sed -E 's/.*android:([A-Za-z0-9_]+).*/\1/' | LC_ALL=C sort -u | LC_ALL=C comm -23 - "$known_attrs"); do
    echo "aapt1_compat: android:$name is not in $(basename "$fw"); rewriting it in $res" >&2
    # in a <declare-styleable>: keep the R.styleable.X_android_NAME field, as a local attr
    find "$res" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e "s#<attr name=\"android:$name\" ?/>#<attr name=\"android_$name\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>#g" \
      -e "/<item name=\"android:$name\"[^>]*>.*<\/item>/d" {} +
    # as an XML attribute (layouts, drawables, colors): drop it
    find "$res" -name '*.xml' -exec sed -i -E "s# android:$name=\"[^\"]*\"##g" {} +
  done
}

# AARs whose classes are used but whose resources are not linked: pictureselector is here only
# for its PhotoView class, and its own screens need constraintlayout, which is not a dependency
no_res_aars=" pictureselector "
res_args=(-S "$base/src/main/res")
extra_pkgs=()
lib_assets=()
shopt -s nullglob
for aar in "$out"/aar-files/all/*.aar; do
  name=$(basename "$aar" .aar)
  d=$work/$name
  if [ ! -e "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -d "$d/res" ]; then aapt1_compat "$d/res"; fi
    touch "$d/.unpacked"
  fi
  if [ -e "$out/aar-files/main/$name.aar" ]; then dest=$out/classes; main=1; else dest=$out/test-classes; main=0; fi
  stamp=$dest/META-INF/aar-unpacked/$name
  if [ ! -e "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
    done
    rm -f "$dest/META-INF/MANIFEST.MF"
    mkdir -p "$(dirname "$stamp")" && touch "$stamp"
  fi
  if [[ "$no_res_aars" == *" ${name%-*} "* ]]; then continue; fi
  if [ "$main" = 1 ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then extra_pkgs+=("$pkg"); fi
  fi
  if [ "$main" = 1 ] && [ -d "$d/assets" ]; then lib_assets+=("$d/assets"); fi
done

# assets: libraries' first, the app's src/main/assets over them
asset_args=()
rm -rf "$apkdir/assets"
if [ ${#lib_assets[@]} -gt 0 ] || [ -d "$base/src/main/assets" ]; then
  mkdir -p "$apkdir/assets"
  for a in "${lib_assets[@]}" "$base/src/main/assets"; do
    if [ -d "$a" ]; then cp -r "$a/." "$apkdir/assets/"; fi
  done
  asset_args=(-A "$apkdir/assets")
fi

extra_args=()
if [ ${#extra_pkgs[@]} -gt 0 ]; then
  extra_args=(--extra-packages "$(IFS=:; echo "${extra_pkgs[*]}")")
fi

tmpgen=$out/aapt-gen.tmp
rm -rf "$tmpgen"; mkdir -p "$tmpgen"
(set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$fw" \
  -J "$tmpgen" \
  -F "$apkdir/resources.ap_" \
  "${extra_args[@]}")
# copy R.java files only when they changed, so javac's stale check is not tripped every build
(cd "$tmpgen" && find . -name R.java) | while read -r f; do
  if ! cmp -s "$tmpgen/$f" "$gen/$f"; then mkdir -p "$(dirname "$gen/$f")"; cp "$tmpgen/$f" "$gen/$f"; fi
done
rm -rf "$tmpgen"
