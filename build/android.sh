#!/usr/bin/env bash
# Builds what Gradle's Android plugin would: the data that ships with the app, R for the app and
# for each library package that reads its own R, and the resource package that Robolectric loads.
# Needs Debian's aapt and android-framework-res (see .ci/run).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/android
rm -rf "$out" target/generated-sources/r
mkdir -p "$out/assets" target/generated-sources/r

# Data made from readable sources (build/data.sh writes into $out/gen-res and $out/gen-assets).
[ -f build/data.sh ] && bash build/data.sh "$out"

cp -r src/main/assets/. "$out/assets/"
[ -d "$out/gen-assets" ] && cp -r "$out/gen-assets/." "$out/assets/"

# Each AAR unpacked: classes.jar for the class path, res/ and R.txt for aapt.
for aar in target/aars/*.aar; do
  dir="${aar%.aar}"; [ -d "$dir" ] || unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml R.txt -d "$dir" >/dev/null 2>&1 || true
done

res=(-S src/main/res)
[ -d "$out/gen-res" ] && res+=(-S "$out/gen-res")
pkgs=()
for aar in target/aars/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -s "$aar/R.txt" ] && pkgs+=("$pkg")
done

# The classes of every AAR in one jar, for javac and the tests.
mkdir -p "$out/aar-classes"
for jar in target/aars/*/classes.jar; do (cd "$out/aar-classes" && unzip -qo "../../../$jar"); done
(cd "$out/aar-classes" && zip -qr ../aar-classes.jar .)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A "$out/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -J target/generated-sources/r -F "$out/resources.ap_"
