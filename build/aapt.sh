#!/bin/bash
# Unpacks the support library's AARs onto the class path and links the app's resources with
# Debian's aapt, writing app.com.cctv.R and the libraries' own R classes.
set -e
target="$1"; framework="$2"
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/exploded"
res_args=(); packages=()
unpack() { # aar, classes folder
    local aar="$1" out="$target/exploded/$(basename "$1" .aar)"
    rm -rf "$out"; mkdir -p "$out"; unzip -qo "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        # unzip exits 11 when a jar holds nothing but META-INF
        [ -f "$jar" ] && { unzip -qo "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
        res_args+=(-S "$out/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
    fi
}
for aar in "$target"/aars/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$target"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$target/test-classes"; done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra"
