#!/usr/bin/env bash
# Resource step of the Maven build (run by exec-maven-plugin after the AARs are copied into
# target/aar-files): Debian's aapt (v1) links src/main/res with every AAR's res against API 29's
# framework-res.apk and writes the resource table (target/resources.ap_) and the R classes of the
# app and of each library. The AARs' classes go to target/classes, where the compilers and the
# tests find them, and Robolectric is told where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.alribex.kuyu.bolei.factory.sortingpacking

# target/classes is made anew each build: Hilt makes no component for an app root it finds
# already compiled there.
rm -rf "$T/classes"
mkdir -p "$T/aars"
for file in "$T"/aar-files/*.aar; do
    unzip -qo "$file" -d "$T/aars/$(basename "$file" .aar)"
done

# aapt v1 takes ids only as <item type="id">, and no @id/ in a layout before its @+id/.
find "$T/aars" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
find "$T/aars" -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
# This layout needs constraintlayout 2, which aapt v1 refuses.
rm -f "$T"/aars/material/res/layout/material_timepicker_dialog.xml

# androidx.core names android:lStar (API 31), which API 29 lacks: a second include holds it at
# its real id.
L=$T/lstar
mkdir -p "$L/res/values"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$L/AndroidManifest.xml"
cat > "$L/res/values/values.xml" <<'EOF'
<resources>
    <attr name="lStar" format="float"/>
    <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$L/AndroidManifest.xml" -S "$L/res" -I "$FRAMEWORK" -F "$L/lstar.apk" 2>/dev/null

RES_ARGS=()
PACKAGES=()
for aar in "$T"/aars/*/; do
    [ -d "$aar/res" ] && RES_ARGS+=(-S "$aar/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$T/classes"
done

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -I "$FRAMEWORK" -I "$L/lstar.apk" \
    -F "$T/resources.ap_" -J "$T/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
    2> >(grep -v -e 'is beyond type entryCount' -e 'has no default translation' >&2)

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
