#!/usr/bin/env bash
# Build step (pom.xml runs it in generate-sources): unpacks the AARs that Maven copied into target/aars,
# puts their classes into target/classes (androidx.test:monitor's into target/test-classes), makes R and
# target/resources.ap_ with Debian's aapt, and makes the stand-in server's setting: a keystore that the server
# serves and the test JVM trusts, and a hosts file that points the order server's two host names at this machine.
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=(); pkgs=()
for a in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  case "$a" in */test-aars/*) out="$t/test-classes";; *) out="$t/classes";; esac
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  if [ "$out" = "$t/classes" ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"

hosts="www.orderhub.example www.droporders.example"
printf '127.0.0.1 localhost %s\n' "$hosts" > "$t/hosts"
if [ ! -f "$t/stub.jks" ]; then
  keytool -genkeypair -keystore "$t/stub.jks" -storepass changeit -keypass changeit -alias orderserver \
    -keyalg RSA -validity 3650 -dname CN=www.orderhub.example \
    -ext SAN=dns:www.orderhub.example,dns:www.droporders.example >/dev/null
fi
