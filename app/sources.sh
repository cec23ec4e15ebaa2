#!/usr/bin/env bash
# Copies the source files that are in the build into one folder for kotlinc and javac.
# Usage: sources.sh <src/main/java> <in-build.txt> <output folder>
# in-build.txt: one path (relative to src/main/java) a line; a line ending in / takes that folder whole;
# a line starting with ! leaves that path out again. Blank lines and # comments are skipped.
set -e
src=$1; list=$2; out=$3
rm -rf "$out"; mkdir -p "$out"
cd "$src"
while read -r line; do
  line=${line%%#*}; line=$(echo "$line" | xargs)
  [ -n "$line" ] || continue
  case "$line" in
    !*) rm -rf "$out/${line#!}" ;;
    *) cp -r --parents "$line" "$out/" ;;
  esac
done < "$list"
