#!/usr/bin/env bash
# Recomputes compile-excludes.txt: starts from the files with errors in the whole-tree compile
# (tools/errors-per-folder.sh), then keeps out every file that breaks the subset's compile (a file whose
# dependency is out fails too) until the build is green. Run it after fixes; the list only shrinks.
set -uo pipefail
cd "$(dirname "$0")/.."
# --continue: start from the present list instead of the whole-tree compile
if [ "${1:-}" != "--continue" ]; then
  mvn -B -q clean > /dev/null
  bash tools/errors-per-folder.sh 1 > /dev/null
  cut -d: -f1 target/whole-errors.txt | sort -u > compile-excludes.txt
fi
for i in $(seq 1 40); do
  # drop the classes compiled in the round before (a file just put out must not leave its class behind);
  # the libraries' classes are older than the stamp written when they were unpacked
  [ -f target/classes/META-INF/aar-classes.stamp ] && find target/classes -name '*.class' -newer target/classes/META-INF/aar-classes.stamp -delete
  mvn -B -q compile > target/subset-build.log 2>&1 && { echo "green after $i rounds: $(wc -l < compile-excludes.txt) files out"; exit 0; }
  grep -aE '^\[ERROR\] .*src-subset/' target/subset-build.log | sed -E 's#.*src-subset/##; s#:\[?[0-9].*##' | sort -u > target/new-out.txt
  if [ ! -s target/new-out.txt ]; then grep ERROR target/subset-build.log | head -20; exit 1; fi
  sort -u compile-excludes.txt target/new-out.txt -o compile-excludes.txt
done
exit 1
