#!/usr/bin/env bash
# Compiles every file of src/main/java (profile "whole": nothing excluded) and prints the compiler errors
# that remain per folder, most first. The error lines are written to target/whole-errors.txt.
# Kotlin is compiled first; javac's errors show only once Kotlin has none.
# Usage: tools/errors-per-folder.sh [DEPTH]   (folder depth under src/main/java, default 2)
set -uo pipefail
cd "$(dirname "$0")/.."
depth=${1:-2}
mkdir -p target
mvn -B -q -Pwhole compile > target/whole-build.log 2>&1
grep -aE '^\[ERROR\] .*src-whole/' target/whole-build.log | sed -E 's#.*src-whole/##' | sort -u > target/whole-errors.txt
if [ ! -s target/whole-errors.txt ] && grep -q 'BUILD FAILURE\|Failed to execute goal' target/whole-build.log; then
  echo "the build failed before compiling (see target/whole-build.log):"; grep ERROR target/whole-build.log | head -5; exit 1
fi
echo "files with errors: $(cut -d: -f1 target/whole-errors.txt | sort -u | wc -l), errors: $(wc -l < target/whole-errors.txt)"
cut -d: -f1 target/whole-errors.txt | awk -F/ -v d="$depth" '{p=$1; for(i=2;i<=d && i<NF;i++) p=p"/"$i; print p}' \
  | sort | uniq -c | sort -rn
