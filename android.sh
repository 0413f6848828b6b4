#!/usr/bin/env bash
# Build step run by Maven (generate-sources), from the project root, with the target directory as $1:
# unpacks the AARs that Maven copied to target/aar and target/aar-test, puts their classes on the
# main and test class paths, then lets Debian's aapt merge the resources into target/resources.ap_
# (the package Robolectric loads) and write R for the app and the support libraries.
set -euo pipefail
target=$1

unpack() { # unpack <dir of AARs> <classes directory>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar" && cd "$2" && jar xf "$dir/classes.jar")
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res \
  -S "$target/aar/com.android.support.appcompat-v7/res" \
  -S "$target/aar/com.android.support.support-compat/res" \
  -A src/main/assets \
  --extra-packages android.support.v7.appcompat:android.support.compat \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
