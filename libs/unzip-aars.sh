#!/usr/bin/env bash
# Unzips each AAR copied to $1/aars: classes.jar and libs/*.jar into $1/classes (or $1/test-classes-libs
# for test-scoped ones), res/ into $1/aar-res/<name>, and the package of each AAR with resources into
# $1/aar-packages.txt (for aapt's --extra-packages).
set -e
target=$1
rm -rf "$target/aar-res" "$target/aar-tmp" "$target/test-libs"
mkdir -p "$target/classes" "$target/aar-res" "$target/test-libs"
: > "$target/aar-packages.txt"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/classes"
  case "$name" in androidx.test.*) out="$target/test-libs" ;; esac
  tmp="$target/aar-tmp/$name"
  mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$out" || [ $? -eq 11 ]
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ] && [ "$out" = "$target/classes" ]; then
    cp -r "$tmp/res" "$target/aar-res/$name"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$target/aar-packages.txt"
  fi
done
rm -rf "$target/aar-tmp"
