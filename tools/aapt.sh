#!/bin/bash
# Build step run by Maven before compiling: puts the classes of each unpacked AAR on the class path
# (target/classes; androidx.test's monitor goes to target/test-libs) and runs Debian's aapt over the
# app's resources and every AAR's res/, making R for each package and the packaged resources target/app.ap_.
set -e
target="$1"
base="${2:-$(cd "$target/.." && pwd)}"
aars="$target/aar"
gen="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/test-libs" "$gen"
res_args=()
packages=()
for file in "$aars"/*.aar; do
    dir="${file%.aar}"
    [ -d "$dir" ] || unzip -qo "$file" -d "$dir"
    out="$target/classes"
    case "$(basename "$dir")" in *monitor*) out="$target/test-libs";; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x "META-INF/*" -d "$out" >/dev/null || [ $? -eq 11 ]; fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra="com.library"
for p in "${packages[@]}"; do extra="$extra:$p"; done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" -F "$target/app.ap_" \
    --extra-packages "$extra"
