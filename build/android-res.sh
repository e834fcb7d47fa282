#!/usr/bin/env bash
# Android build step of the Maven build (generate-sources): unpacks the AARs that Maven resolved
# (their paths listed by maven-dependency-plugin's build-classpath), puts their classes on the class
# path (test-only AARs on the test class path) and runs Debian's aapt over the app's resources and
# theirs, which makes R for the app and each library and the resource apk that Robolectric loads.
# Usage: android-res.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }

unpack() { # <aar> <classes dir>
    local dir=$aars/$(basename "$1" .aar) jar
    [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$1" -d "$dir"; }
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -qo "$jar" -d "$2"
        fi
    done
}

main=$(list "$target/aars-main.txt")
res=()
pkgs=()
for aar in $main; do
    unpack "$aar" "$target/classes"
    dir=$aars/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
done
for aar in $(list "$target/aars-test.txt"); do
    grep -qxF "$aar" <<< "$main" || unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
    -I "$framework" -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
