#!/bin/sh
# Test host setup, run as root; can be run again.
# - Installs placeholders for the printer maker's data files in the paths PRNFileResources
#   names: each PRN a short text that says what it is, the test image a blank JPG.
# - Starts CUPS and two printer stand-ins (RawPrinter.java), and adds one raw CUPS queue
#   (no driver) for each: StubPrinterA and StubPrinterB.
# Each stand-in stores the jobs it receives under $PRINTER_STUB_DIR/<queue>/.
set -e
here=$(cd "$(dirname "$0")" && pwd)
jobs=${PRINTER_STUB_DIR:-/var/tmp/printer-stub}

install_prns() {
    dir="/Library/Application Support/$1/UtilityPRNs"
    shift
    mkdir -p "$dir"
    cp "$here/sg_TestPrint-IQr.jpg" "$dir/"
    for name in "$@"; do
        echo "Placeholder for $name, a printer maker's data file." > "$dir/$name"
    done
}
install_prns ExampleVendor PrimaryChart_RPSC.prn NozzleCheck_RPSC.prn BlackCyan_Clean_RPSC.prn \
    MagentaYellow_Clean_RPSC.prn Cyan_Bleed_RPSC.prn Magenta_Bleed_RPSC.prn Yellow_Bleed_RPSC.prn \
    Black_Bleed_RPSC.prn TestPrint_RPSC.prn
install_prns Lorrafen PrimaryChart_99.prn NozzleCheck_99.prn BlackCyan_99.prn MagentaYellow_99.prn \
    TestPrint_99.prn

running() { lpstat -r 2>/dev/null | grep -qx "scheduler is running"; }
running || cupsd
until running; do sleep 0.2; done

add_printer() {
    queue=$1 port=$2
    mkdir -p "$jobs/$queue"
    if ! kill -0 "$(cat "$jobs/$queue.pid" 2>/dev/null)" 2>/dev/null; then
        : > "$jobs/$queue.log"
        nohup java "$here/RawPrinter.java" "$port" "$jobs/$queue" > "$jobs/$queue.log" 2>&1 &
        echo $! > "$jobs/$queue.pid"
        until grep -q listening "$jobs/$queue.log"; do sleep 0.2; done
    fi
    lpadmin -p "$queue" -E -v "socket://127.0.0.1:$port"
}
add_printer StubPrinterA "${PRINTER_STUB_PORT_A:-9101}"
add_printer StubPrinterB "${PRINTER_STUB_PORT_B:-9102}"
lpstat -p
