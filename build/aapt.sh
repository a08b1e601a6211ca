#!/usr/bin/env bash
# Unpacks the AAR dependencies, puts their classes on the class paths, compiles the app's and the
# libraries' resources with Debian's aapt into the resource APK and R, and tells Robolectric where
# they are. Called by Maven (generate-sources) with the target folder and framework-res.apk.
set -euo pipefail
target=$1 framework=$2
app=$(pwd)
mkdir -p "$target/aar/x" "$target/aapt/r" "$target/aapt/ids/values" "$target/classes" "$target/test-classes"

unpack() { # folder of AARs, class output folder
  for aar in "$1"/*.aar; do
    [[ -e $aar ]] || continue
    dir="$target/aar/x/$(basename "$aar" .aar)"
    [[ -d $dir ]] && continue  # the test class path has the main AARs already
    unzip -q -o "$aar" -d "$dir"
    [[ -f $dir/classes.jar ]] && unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [[ -e $jar ]] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; done
    : > "$dir/.$(basename "$2")"
  done
}
unpack "$target/aar/main" "$target/classes"
unpack "$target/aar/test" "$target/test-classes"

# aapt 1 reads neither aapt2's <id/> tags nor format= on android: attributes.
res_args=() packages=()
for dir in "$target"/aar/x/*/; do
  [[ -f $dir/.classes ]] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg ]] && packages+=("$pkg")
  [[ -d $dir/res ]] || continue
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  res_args+=(-S "$dir/res")
done

# Every id declared up front, since aapt 1 can't resolve an id used before it is declared.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { cat "$target"/aar/x/*/R.txt 2>/dev/null | awk '$1 == "int" && $2 == "id" { print $3 }'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res | sed 's/@+id\///'
  } | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$target/aapt/ids/values/ids.xml"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res_args[@]}" -S "$target/aapt/ids" \
  -J "$target/aapt/r" -F "$target/aapt/resources.ap_" --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/aapt/resources.ap_
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_custom_package=com.zalrano.superluckymatka
EOF
