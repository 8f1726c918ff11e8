#!/bin/bash
# Makes the local server's self-signed certificate (see java/com/caltedex/server/LocalServer.java):
# a PKCS12 key store for the server and a trust store for the app's JVM
# (-Djavax.net.ssl.trustStore), covering every name in the hosts file as a SAN.
# Usage: make-cert.sh HOSTS_FILE OUT_DIR. Does nothing while OUT_DIR is newer than HOSTS_FILE.
set -e
hosts="$1"; out="$2"; pass=changeit
if [ -f "$out/truststore.p12" ] && [ "$out/truststore.p12" -nt "$hosts" ]; then exit 0; fi
mkdir -p "$out"
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
san=$(grep -v '^\s*#' "$hosts" | awk '{for (i = 2; i <= NF; i++) print "dns:" $i}' | sort -u | paste -sd, -)
keytool -genkeypair -noprompt -alias localserver -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=local server" -ext "SAN=$san,ip:127.0.0.1" \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass "$pass" -keypass "$pass" >/dev/null 2>&1
keytool -exportcert -rfc -alias localserver -keystore "$out/server.p12" -storepass "$pass" -file "$out/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias localserver -file "$out/server.crt" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass "$pass" >/dev/null 2>&1
