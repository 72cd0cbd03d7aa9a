#!/usr/bin/env bash
# Run by Maven in generate-sources, with the local repository as $1. Maven puts no AAR on a class
# path, so this unpacks the classes of the AndroidX AARs that the button needs into target/classes
# (and Robolectric's androidx.test:monitor into target/test-classes), then Debian's aapt makes R.java
# and the resources apk that Robolectric reads through test_config.properties.
set -euo pipefail
repo=$1
target=$PWD/target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"

# unpack GROUP_PATH ARTIFACT VERSION CLASSES_DIR: its classes.jar into CLASSES_DIR, its res beside
unpack() {
  local dir=$target/aar/$2
  rm -rf "$dir"
  unzip -q -o "$repo/$1/$2/$3/$2-$3.aar" classes.jar 'res/*' -d "$dir" 2>/dev/null || true
  unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$4"
}
unpack androidx/appcompat appcompat 1.3.1 "$target/classes"
unpack androidx/appcompat appcompat-resources 1.3.1 "$target/classes"
unpack androidx/core core 1.5.0 "$target/classes"
unpack androidx/vectordrawable vectordrawable 1.1.0 "$target/classes"
unpack androidx/vectordrawable vectordrawable-animated 1.1.0 "$target/classes"
unpack androidx/test monitor 1.8.0 "$target/test-classes"

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res -S "$target/aar/appcompat/res" -S "$target/aar/appcompat-resources/res" \
  -S "$target/aar/core/res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.galvazo.checkout
EOF
