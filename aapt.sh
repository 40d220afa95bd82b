#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AAR/apklib libraries,
# puts their classes into target/classes, and generates R with Debian's aapt.
set -euo pipefail
FRAMEWORK_RES="$1"
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-x" "$T/generated-sources/aapt" "$T/generated-sources/apklib"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/aapt" "$T/generated-sources/apklib"
RES_ARGS=()
PKGS=(com.chad.library)
for f in "$T"/aar-main/*.aar "$T"/aar-main/*.apklib; do
  [ -e "$f" ] || continue
  d="$T/aar-x/$(basename "$f")"
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'; fi
  if [ -d "$d/src" ]; then cp -r "$d/src/." "$T/generated-sources/apklib/"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
find "$T/generated-sources/apklib" -name R.java -delete 2>/dev/null || true
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/aapt" \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  --extra-packages "$EXTRA" \
  -I "$FRAMEWORK_RES" -F "$T/resources.ap_"
