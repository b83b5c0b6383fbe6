#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources).
# $1 = src/main/java  $2 = target/src-main  $3 = the pom's <source.excludes> (whitespace-separated rsync patterns)
# Copies the app's sources to the staged source root both compilers read, leaving out the excluded ones.
set -euo pipefail
SRC=$1; DST=$2; ARGS=()
for p in $3; do ARGS+=("--exclude=/$p"); done
mkdir -p "$DST"
rsync -a --delete --delete-excluded "${ARGS[@]}" "$SRC/" "$DST/"
echo "stage-sources: $(find "$DST" -type f | wc -l) source files staged, $(echo $3 | wc -w) exclude patterns"
