#!/bin/sh
# Build step run by Maven (generate-sources): puts the classes of every AAR dependency into target/classes and makes
# the R classes of the app and of the AARs with Debian's aapt, against Android 10's framework resources.
set -e
target=$1
framework=$2
cd "$(dirname "$0")/.."
rm -rf "$target/aar-res"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-res"
dirs="-S src/main/res"
packages="com.syvetor.yyw:com.syvetor.basis"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    jar=$(mktemp)
    unzip -p "$aar" classes.jar > "$jar"
    unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
    rm -f "$jar"
    if unzip -l "$aar" 'res/*' > /dev/null 2>&1; then
        unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$target/aar-res/$name"
        dirs="$dirs -S $target/aar-res/$name/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$target/aar-res/$name/AndroidManifest.xml")"
    fi
done
# aapt 1 knows no <id> tag and no attribute newer than Android 10's framework.
find "$target/aar-res" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $dirs -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"
