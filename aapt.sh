# Unpacks the AARs' classes into target/classes and links all resources into target/r and res.apk.
set -e
mkdir -p target/r
cd target
res=
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf $d
  unzip -q $a -d $d
  unzip -qo $d/classes.jar -d classes
  packages=$packages:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  if [ -d $d/res ]; then
    # aapt 1 refuses <id name=""/> and a redefined android: attribute's format.
    find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; s/<attr format="[^"]*" name="android:/<attr name="android:/' {} +
    res="$res -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk --extra-packages ${packages#:}
