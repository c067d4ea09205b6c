#!/usr/bin/env bash
# Android's part of the build, run by Maven before compiling:
# - unpacks each AAR that Maven copied to aars/, and puts its classes.jar (and libs/*.jar) on the class path by unpacking it into classes/;
# - Debian's aapt makes R.java for the app and for each library package (from its AndroidManifest.xml),
#   and the resource APK that Robolectric reads through com/android/tools/test_config.properties.
# Usage: aapt.sh PROJECT_DIR BUILD_DIR
set -euo pipefail
root=$1
out=$(mkdir -p "$2" && cd "$2" && pwd)
gen=$out/generated-sources/r
conf=$out/test-classes/com/android/tools
mkdir -p "$gen" "$out/classes" "$conf"

while IFS= read -r aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; fi
done < <(find "$out/aars" -name '*.aar')

res=()
pkgs=()
while IFS= read -r manifest; do
  d=$(dirname "$manifest")
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$out/classes" && jar xf "$jar" && rm -rf META-INF); fi
  done
  # androidx is on the class path for AndPermission's overloads only; its res would clash with the support library's
  case "$d" in "$out/aars/androidx/"*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
  fi
done < <(find "$out/aars" -name AndroidManifest.xml | sort)

assets=()
if [ -d "$root/src/main/assets" ]; then assets=(-A "$root/src/main/assets"); fi
mkdir -p "$root/src/main/res"

aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$gen" -F "$out/resources.ap_"
# The app keeps its own Manifest.java
rm -f "$gen/com/z2760165268/nfm/Manifest.java"

cat > "$conf/test_config.properties" <<CONF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.z2760165268.nfm
CONF
