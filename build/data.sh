#!/usr/bin/env bash
# Builds data from readable sources with the sqlite3 CLI. Usage: bash build/data.sh <out>
#   <out>/gen-assets/db/divan.db   src/main/db/divan.sql plus the 495 ghazals of category 24
#   <out>/gen-res/raw/tabirN.txt   Fal interpretations (placeholders), N = 1..495
#   target/stub-data/<name>.gdb    poet databases for the stand-in server, from stubs/server/poets/<name>.txt,
#                                  and hafez.gdb from the bundled database
#   target/stub-data/shoplist.gdb  the same tables with no rows (the app seeds its shop rows itself)
set -euo pipefail
mkdir -p "$1"
out=$(cd "$1" && pwd)
cd "$(dirname "$0")/.."

fa() { local s=$1 d fa=(۰ ۱ ۲ ۳ ۴ ۵ ۶ ۷ ۸ ۹); for d in 0 1 2 3 4 5 6 7 8 9; do s=${s//$d/${fa[$d]}}; done; echo "$s"; }

db="$out/gen-assets/db/divan.db"
mkdir -p "$(dirname "$db")" "$out/gen-res/raw" target/stub-data
rm -f "$db"
{
  cat src/main/db/divan.sql
  cat <<'SQL'
CREATE TEMP TABLE num AS WITH RECURSIVE n(i) AS (SELECT 1 UNION ALL SELECT i + 1 FROM n WHERE i < 495)
SELECT i, replace(replace(replace(replace(replace(replace(replace(replace(replace(replace(i,
    '0', '۰'), '1', '۱'), '2', '۲'), '3', '۳'), '4', '۴'), '5', '۵'), '6', '۶'), '7', '۷'), '8', '۸'), '9', '۹') AS fa FROM n;
INSERT OR IGNORE INTO poem (id, cat_id, title, url) SELECT 2000 + i, 24, 'غزل شمارهٔ ' || fa, '' FROM num;
-- Seven couplets each, where divan.sql has no verse.
INSERT INTO verse (poem_id, vorder, position, text)
SELECT 2000 + g.i, 2 * b.i - 1 + m.p, m.p,
    CASE m.p WHEN 0 THEN 'غزل ' || g.fa || '، بیت ' || b.fa ELSE 'مصراع دوم بیت ' || b.fa END || ' (متن نمونه)'
FROM num g, num b, (SELECT 0 AS p UNION ALL SELECT 1) m
WHERE b.i <= 7 AND NOT EXISTS (SELECT 1 FROM verse v WHERE v.poem_id = 2000 + g.i AND v.vorder = 2 * b.i - 1 + m.p)
ORDER BY 1, 2;
SQL
} | sqlite3 "$db"

# The installed poet's own download, as the other poets' (poet 2 of the bundled database).
rm -f target/stub-data/hafez.gdb
sqlite3 "$db" "ATTACH 'target/stub-data/hafez.gdb' AS g;
CREATE TABLE g.poet AS SELECT id, name, cat_id, description FROM poet WHERE id = 2;
CREATE TABLE g.cat AS SELECT * FROM cat WHERE poet_id = 2;
CREATE TABLE g.poem AS SELECT p.* FROM poem p JOIN cat c ON c.id = p.cat_id WHERE c.poet_id = 2;
CREATE TABLE g.verse AS SELECT v.* FROM verse v JOIN poem p ON p.id = v.poem_id JOIN cat c ON c.id = p.cat_id WHERE c.poet_id = 2;"

for i in $(seq 1 495); do
  printf 'تعبیر فال %s (متن نمونه)\n' "$(fa "$i")" > "$out/gen-res/raw/tabir$i.txt"
done

gdb_schema='CREATE TABLE poet (id INTEGER PRIMARY KEY, name NVARCHAR(20), cat_id INTEGER, description TEXT);
CREATE TABLE cat (id INTEGER PRIMARY KEY, poet_id INTEGER, text NVARCHAR(100), parent_id INTEGER, url NVARCHAR(255));
CREATE TABLE poem (id INTEGER PRIMARY KEY, cat_id INTEGER, title NVARCHAR(255), url NVARCHAR(255));
CREATE TABLE verse (poem_id INTEGER, vorder INTEGER, position INTEGER, text TEXT);'
rm -f target/stub-data/shoplist.gdb
sqlite3 target/stub-data/shoplist.gdb "$gdb_schema"

for f in stubs/server/poets/*.txt; do
  gdb="target/stub-data/$(basename "$f" .txt).gdb"
  rm -f "$gdb"
  {
    echo "$gdb_schema"
    awk -F'|' '
      function q(s) { gsub(/\047/, "\047\047", s); return "\047" s "\047" }
      /^#/ || NF == 0 { next }
      $1 == "poet" { poet = $2; print "INSERT INTO poet VALUES (" $2 ", " q($3) ", " $4 ", " q($5) ");" }
      $1 == "cat"  { cat = $2; print "INSERT INTO cat VALUES (" $2 ", " poet ", " q($4) ", " $3 ", \047\047);" }
      $1 == "poem" { poem = $2; n = 0; print "INSERT INTO poem VALUES (" $2 ", " cat ", " q($3) ", \047\047);" }
      $1 == "v"    { print "INSERT INTO verse VALUES (" poem ", " ++n ", " $2 ", " q($3) ");" }
    ' "$f"
  } | sqlite3 "$gdb"
done
