#!/usr/bin/env bash
# Puts the AARs' classes into target/classes, makes every R with one aapt run, compiles R and stubs/ ($1: class path).
set -e
T=target; rm -rf $T/aar $T/gen; mkdir -p $T/aar $T/gen $T/classes
res=(); pkgs=()
for a in $T/dependency/*.aar; do
  d=$T/aar/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  v=$d/res/values/values.xml
  [ -f $v ] && sed -i -e 's|<id name=|<item type="id" name=|' -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' $v
  [ -d $d/res ] && res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/gen --extra-packages $(IFS=:; echo "${pkgs[*]}") -F $T/app.apk
javac -nowarn -cp "$1" -d $T/classes $(find $T/gen stubs -name '*.java')
