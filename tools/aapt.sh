#!/usr/bin/env bash
# Unpacks each AAR's classes into the class output and makes R and the resource package with Debian's aapt.
# usage: aapt.sh <aar dir> <R source dir> <classes dir> <resource package>
set -euo pipefail
aars=$1 gen=$2 classes=$3 apk=$4
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$gen" "$classes"
res_args=() packages=com.fenvevan.lib_common
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
    --extra-packages "$packages" -F "$apk"
