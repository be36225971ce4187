#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (see pom.xml). Maven puts no AAR on a class path and has no
# resource linker, so this does an Android build's two steps that javac can't:
#  1. unpacks the AARs that maven-dependency-plugin copied (target/aar, target/test-aar) and puts
#     their classes on the compile and test class paths, in target/classes and target/test-classes;
#  2. links src/main/res with every AAR's res by Debian's aapt, which writes R.java for the app and
#     for each library package, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar-res"

unpack_classes() { # aar dir, destination
    [ -f "$1/classes.jar" ] && unzip -qo "$1/classes.jar" -d "$2"
    for jar in "$1"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}

for file in "$T"/aar/*.aar "$T"/test-aar/*.aar; do
    [ -f "$file" ] || continue
    dir=${file%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$file" -d "$dir"
done

res_args=()
packages=()
for aar in "$T"/aar/*/; do
    aar=${aar%/}
    unpack_classes "$aar" "$T/classes"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        copy="$T/aar-res/$(basename "$aar")"
        rm -rf "$copy"
        cp -r "$aar/res" "$copy"
        # Forms that aapt 1 rejects: a bare <id name=".."/> and a format on an android: attr;
        # a forward @id reference (material) is declared where it is used.
        find "$copy" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$copy" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$copy")
    fi
done
for aar in "$T"/test-aar/*/; do
    [ -d "$aar" ] && unpack_classes "${aar%/}" "$T/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -J "$T/generated-sources/r" \
    -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" \
    --extra-packages "$extra" \
    -F "$T/laibuyi.ap_"

# Robolectric reads the linked resources and the manifest through this file.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$T/laibuyi.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.veldara.laibuyi
EOF
