#!/bin/sh
# Compiles and links the app's resources with Debian's aapt2 (pom.xml runs it in generate-sources).
# Ids are pinned from the first commit's R.java, which stays the app's compiled R: the R that aapt2
# writes for com.lannotix.chishui is dropped, the one for pull-to-refresh is kept.
set -e
t=${1:-target}
lib=$t/archives/pulltorefresh
mkdir -p $t/generated-sources/r
awk '/public static final class/ { type = $5 }
     type != "styleable" && $1 == "public" && $4 == "int" {
       sub(/;/, "", $7); printf "com.lannotix.chishui:%s/%s = 0x%08x\n", type, $5, $7 }' \
  src/main/java/com/lannotix/chishui/R.java > $t/stable-ids.txt
aapt2 compile --dir $lib/res -o $t/res-library.zip
aapt2 compile --dir src/main/res -o $t/res-app.zip
aapt2 link -o $t/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --stable-ids $t/stable-ids.txt --auto-add-overlay \
  --java $t/generated-sources/r --extra-packages com.handmark.pulltorefresh.library \
  $t/res-library.zip -R $t/res-app.zip
rm -r $t/generated-sources/r/com/lannotix/chishui
