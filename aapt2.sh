#!/bin/bash
# Resource step of the Maven build: unpacks the AARs' classes onto the class path, compiles every res folder with
# Debian's aapt2 and links them into target/resources.ap_ and the R classes (target/generated-sources/r).
# Called by pom.xml with the files that list the runtime and the test-only AARs.
set -e
cd "$(dirname "$0")"
T=target; mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
zips=(); extra=()
for aar in $(tr ':' ' ' < "$1"); do
  d=$T/aar/$(basename "$aar" .aar); rm -rf "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then aapt2 compile --dir "$d/res" -o "$d.zip"; zips+=(-R "$d.zip"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then extra+=("$pkg"); fi
done
for aar in $(tr ':' ' ' < "$2"); do
  d=$T/aar-test/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" classes.jar -d "$d"
  unzip -qo "$d/classes.jar" -d $T/test-classes
done
aapt2 compile --dir src/main/res -o $T/app-res.zip
# Pin the ids of the checked-in androidx/cardview/R.java
awk '/static final class/ {t=$5} /static final int / && t!="styleable" {n=$5; if (t=="style") gsub("_", ".", n);
  print "com.bramevio.whodidit:" t "/" n " = " substr($7, 1, 10)}' src/main/java/androidx/cardview/R.java > $T/stable-ids.txt
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${zips[@]}" -R $T/app-res.zip --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  --stable-ids $T/stable-ids.txt -o $T/resources.ap_
