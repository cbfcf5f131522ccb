#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (and target/aars-test), puts their classes
# before kotlinc, javac and surefire, and links the app's resources with those of the AARs by
# Debian's aapt into R.java for every package and into target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
unpack() { # $1 aar, $2 classes dir
  local d=$t/aar/$(basename "$1" .aar)
  mkdir -p "$d" && unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attr inside a styleable.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name=#<item type="id" name=#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    [ "$2" = $t/classes ] && res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
}
for a in $t/aars/*.aar; do unpack "$a" $t/classes; done
for a in $t/aars-test/*.aar; do
  [ -f "$t/aars/$(basename "$a")" ] || unpack "$a" $t/test-classes
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
