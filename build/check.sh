#!/usr/bin/env bash
# Compiles what build/sources.txt lists, every stand-in under stubs/, and the patterns in /tmp/lists/NAME.txt,
# in a private build directory target-NAME/, and prints the compiler's errors (paths shown relative to the
# source root: a file's own path under src/main/java or stubs/<lib>/).
# Usage: bash build/check.sh NAME [maven goal, default compile]
# With TESTS="dir ..." (folders under src/test/java), only those tests and start/ (StartDriver) are compiled.
set -u
cd "$(dirname "$0")/.."
name=${1:?name}; goal=${2:-compile}
log=target-$name.log
testsrc=()
if [ -n "${TESTS:-}" ]; then
  t="$PWD/target-$name-tests"; rm -rf "$t"
  for d in com/ezen/ehshig/start $TESTS; do mkdir -p "$t/$d" && cp -r src/test/java/$d/. "$t/$d/"; done
  testsrc=(-Dtest.src="$t")
fi
mvn -B -o "${testsrc[@]}" -Dbuild.dir="$PWD/target-$name" -Dextra.list="/tmp/lists/$name.txt" $goal >"$log" 2>&1 || { grep -q "offline mode" "$log" && \
  mvn -B "${testsrc[@]}" -Dbuild.dir="$PWD/target-$name" -Dextra.list="/tmp/lists/$name.txt" $goal >"$log" 2>&1; }
rc=$?
sel="$PWD/target-$name/selected-src/"
grep -E "^\[ERROR\] (e: )?(file://)?/|^e: |: error:|nothing matches|^failed:" "$log" | sed -e "s#file://##; s#$sel##" | sort -u | head -${MAXERR:-400}
echo "errors: $(grep -cE '^\[ERROR\] (e: )?(file://)?/|^e: ' "$log")  exit: $rc  (full log: $log)"
