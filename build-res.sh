#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven resolved: their classes onto the class
# path (test-only ones into test-classes), their res/ into one aapt run, which makes R for the app and
# for every library package, and the resource apk that Robolectric loads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
main=$(tr ':' '\n' < "$t/aars-main.txt" | sed '/^$/d' | sort)
all=$(tr ':' '\n' < "$t/aars-test.txt" | sed '/^$/d' | sort)
stamp=$(printf '%s\n%s' "$main" "$all")
if [ "$(cat "$t/aar/stamp" 2>/dev/null)" != "$stamp" ]; then
    rm -rf "$t/aar" && mkdir -p "$t/aar"
    for aar in $all; do
        d=$t/aar/$(basename "$aar" .aar)
        unzip -q -o "$aar" -d "$d"
        if grep -qxF "$aar" <<< "$main"; then classes=$t/classes; else classes=$t/test-classes; fi
        mkdir -p "$classes"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
        done
    done
    printf '%s' "$stamp" > "$t/aar/stamp"
fi

args=(-S src/main/res) pkgs=()
for aar in $main; do
    d=$t/aar/$(basename "$aar" .aar)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        args+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf "$t/r-new" && mkdir -p "$t/r-new" "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" \
    -I "$framework" -J "$t/r-new" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# copy an R.java only when it changed, so that the rest is not compiled again
(cd "$t/r-new" && find . -name R.java) | while read -r f; do
    cmp -s "$t/r-new/$f" "$t/generated-sources/r/$f" || install -D "$t/r-new/$f" "$t/generated-sources/r/$f"
done

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=pelnevia.app.GujaratiSociety
PROPS
