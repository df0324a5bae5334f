#!/bin/sh
# Makes what ../pom.xml builds and tests against: the jar of Android library classes (classes.jar of each
# AAR, the plain jars, and an R class per library made from its R.txt), installed into the local Maven
# repository, and target/app.apk, the manifest with the app's and appcompat's resources packed by aapt for
# Robolectric.
set -e
cd "$(dirname "$0")"
[ -f /usr/share/android-framework-res/framework-res.apk ] && command -v aapt >/dev/null || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null; }
if [ ! -f target/android-libs.jar ]; then
    rm -rf target && mkdir -p target/classes target/r
    (cd target && npm pack -q react-native@0.70.15 >/dev/null && tar xzf react-native-0.70.15.tgz package/android)
    mvn -q -B dependency:copy-dependencies -DoutputDirectory=target/deps
    cd target
    for f in deps/*; do
        rm -rf aar
        case $f in
        *.aar)
            unzip -qo "$f" classes.jar R.txt AndroidManifest.xml 'res/*' -d aar >/dev/null 2>&1 || true
            unzip -qo aar/classes.jar -d classes
            pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/AndroidManifest.xml)
            case $pkg in androidx.appcompat | androidx.core) mv aar/res "res-$pkg" ;; esac
            if [ -f aar/R.txt ]; then
                mkdir "r/$pkg"
                awk -v pkg="$pkg" 'BEGIN { print "package " pkg "; public final class R {" }
                    $2 != type { if (type) print "}"; type = $2; print "public static final class " type " {" }
                    { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); print "public static " $1 " " $3 " = " v ";" }
                    END { if (type) print "}"; print "}" }' aar/R.txt > "r/$pkg/R.java"
            fi ;;
        *) unzip -qo "$f" -d classes ;;
        esac
    done
    javac -nowarn -d classes r/*/R.java
    jar cf android-libs.jar -C classes .
    mvn -q -B install:install-file -Dfile=android-libs.jar -DgroupId=com.ixlenex.youxuan -DartifactId=android-libs -Dversion=0.70.15 -Dpackaging=jar
    cd ..
fi
aapt package -f -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S ../src/main/res -S target/res-androidx.appcompat -S target/res-androidx.core --auto-add-overlay -F target/app.apk
