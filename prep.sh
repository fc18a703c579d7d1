#!/usr/bin/env bash
# Run by Maven before compiling: fetches the AARs below (group, version, artifacts), unpacks their
# classes into target/classes and links their resources with the app's through Debian's aapt,
# giving R and target/app.apk, which Robolectric loads through test_config.properties.
set -e
T=$PWD/target
deps=
while read -r group version artifacts; do
    for a in $artifacts; do
        deps+="<dependency><groupId>$group</groupId><artifactId>$a</artifactId><version>$version</version><type>aar</type>"
        deps+="<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
done <<'LIST'
androidx.activity 1.10.1 activity activity-compose
androidx.arch.core 2.2.0 core-runtime
androidx.compose.animation 1.9.4 animation-android animation-core-android
androidx.compose.foundation 1.9.4 foundation-android foundation-layout-android
androidx.compose.material 1.7.8 material-icons-core-android
androidx.compose.material 1.7.0 material-ripple-android
androidx.compose.material3 1.3.2 material3-android
androidx.compose.runtime 1.9.4 runtime-android runtime-annotation-android runtime-saveable-android
androidx.compose.ui 1.9.4 ui-android ui-geometry-android ui-graphics-android ui-text-android ui-unit-android ui-util-android
androidx.core 1.15.0 core core-ktx
androidx.core 1.0.0 core-viewtree
androidx.customview 1.0.0 customview-poolingcontainer
androidx.emoji2 1.4.0 emoji2
androidx.lifecycle 2.9.4 lifecycle-runtime-android lifecycle-runtime-compose-android lifecycle-runtime-ktx-android lifecycle-viewmodel-android lifecycle-viewmodel-compose-android lifecycle-viewmodel-savedstate-android
androidx.navigation 2.9.4 navigation-common-android navigation-compose-android navigation-runtime-android
androidx.savedstate 1.3.3 savedstate-android savedstate-compose-android
androidx.tracing 1.2.0 tracing
io.insert-koin 4.1.1 koin-android koin-compose-android koin-compose-viewmodel-android koin-core-viewmodel-android
androidx.compose.ui 1.9.3 ui-test-android ui-test-junit4-android
androidx.test 1.5.0 core
androidx.test 1.8.0 monitor
androidx.test.espresso 3.5.0 espresso-core
androidx.test.espresso 3.7.0 espresso-idling-resource
LIST
mkdir -p "$T/classes" "$T/r" "$T/test-classes/com/android/tools"
echo "<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version><dependencies>$deps</dependencies></project>" > "$T/aars.xml"
mvn -q -f "$T/aars.xml" dependency:copy-dependencies -DoutputDirectory="$T/aar"
res=()
packages=
for aar in "$T"/aar/*.aar; do
    d=${aar%.aar}
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$T/classes"
    [ ! -s "$d/R.txt" ] || packages+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    if [ -d "$d/res" ]; then
        # aapt v1 knows neither <id> in values nor android:lStar.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
            -e 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g' {} +
        res+=(-S "$d/res")
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/r" -F "$T/app.apk" --extra-packages "${packages#:}"
javac -nowarn -d "$T/classes" $(find "$T/r" -name '*.java')
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.example.appmanager\n' \
    "$T/app.apk" "$PWD/src/main/AndroidManifest.xml" > "$T/test-classes/com/android/tools/test_config.properties"
