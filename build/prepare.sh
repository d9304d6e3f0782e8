#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs, links the resources with
# aapt2 (R classes and target/resources.ap_), copies the sources that are in the build into
# target/app-src and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$(pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/flat" "$t/generated-sources/r" "$t/test-config/com/android/tools"

packages=()
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -n "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' \
      'com/hannesdorfmann/mosby3/mvp/MvpFragment*'  # stubs/android holds the AndroidX one
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -n "$jar" -d "$t/classes" -x 'META-INF/*'; done
    touch "$dir/.unpacked"
  fi
  # Kotlin libraries' module files: without them kotlinc finds no top-level functions in them.
  [ -f "$dir/classes.jar" ] && { unzip -q -n "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true; }
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$t/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$t/flat/$name.zip"
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# The data-binding runtime stand-in (stubs/android/androidx/databinding) reads its view-tag key from
# androidx.databinding.library.R, linked from the app's id resource dataBinding.
packages+=(androidx.databinding.library)

rm -f "$t/flat/app.zip"
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
libs=()
for z in "$t"/flat/*.zip; do [ "$(basename "$z")" = app.zip ] || libs+=(-R "$z"); done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt2 link -o "$t/resources.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
  --java "$t/generated-sources/r" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" "${libs[@]}" -R "$t/flat/app.zip" "${assets[@]}"

# Sources in the build: all of src/main/java less those named in build/excluded.txt.
rm -rf "$t/app-src"; cp -r src/main/java "$t/app-src"
if [ -f build/excluded.txt ]; then
  grep -v '^\s*\(#\|$\)' build/excluded.txt | while read -r p; do rm -rf "$t/app-src/${p#src/main/java/}"; done
fi

cat > "$t/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cylanix.b2c.android
PROPS
