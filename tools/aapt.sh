#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): puts the AARs' classes on the class path, compiles
# src/main/res with the AARs' resources into a resource APK with Debian's aapt, generates R, and
# tells Robolectric where the APK and the manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/classes/com/android/tools

res_args=() pkgs=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null; done
    if [ -d "$d/res" ]; then
      # aapt 10 reads older resource files: framework attrs declared again with a format,
      # the <id name=.../> shorthand, and @id/ used before its @+id/.
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#"@id/#"@+id/#g'
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
# Test-only AARs (androidx.test) give their classes to the tests.
mkdir -p $T/test-classes
for aar in $T/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] && continue
  unzip -qq -o -p "$aar" classes.jar > $T/test.jar && unzip -qq -o $T/test.jar -d $T/test-classes -x 'META-INF/*' 2>/dev/null
done
rm -f $T/test.jar
# Code that names com.india.happyeasygo.R or com.razorpay.R gets the same values.
pkgs+=(com.india.happyeasygo com.razorpay)

# The numbers that the first commit's R.java gives keep their values: public.xml declares each
# id, and each layout, style and integer that res/ defines.
mkdir -p $T/public-res/values
python3 - <<'PY'
import os, re, glob
r = open('src/main/java/com/norteren/happyeasygo/R.java').read()
vals = ''.join(open(f).read() for f in glob.glob('src/main/res/values*/*.xml'))
out = []
for typ, body in re.findall(r'class (\w+) \{(.*?)\n    \}', r, re.S):
    for name, v in re.findall(r'int (\w+)=(0x[0-9a-f]+|\d+);', body):
        if typ == 'id':
            out.append(f'    <item type="id" name="{name}"/>')
        if typ == 'id' or (typ == 'layout' and os.path.exists(f'src/main/res/layout/{name}.xml')) \
                or (typ in ('style', 'integer') and re.search(rf'<{typ} name="{name}"', vals)):
            out.append(f'    <public type="{typ}" name="{name}" id="0x{int(v, 0):08x}"/>')
open('target/public-res/values/public.xml', 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + '\n'.join(out) + '\n</resources>\n')
PY

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res -S $T/public-res "${res_args[@]}" "${assets[@]}" -J $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/app.ap_

cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.norteren.happyeasygo
P
