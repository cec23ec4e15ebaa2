#!/usr/bin/env bash
# Compiles src/main/res with the served libraries' res/ (Debian's aapt v1) into R classes for the app's
# package and each library's package, and the resource APK that Robolectric loads (test_config.properties).
# Usage: aapt.sh <repository root> <libs/target> <app/target>
set -e
root=$1; libs=$2; target=$3
gen="$target/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"
args=()
for res in "$libs"/aar-res/*; do args+=(-S "$res"); done
packages=$(paste -sd: "$libs/aar-packages.txt"):cz.pelvalin.o2.o2tv.player
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" -J "$gen" --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cz.o2.o2tw
PROPS
