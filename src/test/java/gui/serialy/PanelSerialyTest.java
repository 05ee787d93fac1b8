/*
 * Drives the series window that HlavniOkno.main opens, with real Swing components and the test
 * database. Each test first seeds the records with Zaznamy.jen, then starts the window with spust,
 * then works the table and buttons. Every Swing access runs on the event thread through naEdt, and
 * najdi, klikni and pole find components by type, button text, panel title or label. Stored
 * records are read back with Zaznamy.vsechny only after zavri has disposed the window, and zavri
 * also runs after each test.
 */
package gui.serialy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.HlavniOkno;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import serialy.Serial;
import serialy.Stav;
import serialy.Typ;
import serialy.Zaznamy;

/**
 * The series window as HlavniOkno starts it; needs a display (xvfb-run).
 */
class PanelSerialyTest {

    /**
     * Uses the day.month.year form in which the table's date column shows dates, so formatted
     * dates can be compared with cell text.
     */
    private static final SimpleDateFormat DATUM = new SimpleDateFormat("dd.MM.yyyy");
    /**
     * Set by spust and cleared by zavri; null means there is no window left to dispose.
     */
    private JFrame okno;
    /**
     * The first JTable in the frame. The tests read view column 1 as the name, 8 as the date, 9 as
     * the series and 10 as the episode.
     */
    private JTable tabulka;

    @Test
    void zobraziRozkoukaneVsechTypu() throws Exception {
        // The default view keeps only rozkoukano records of any type, so V (videno) and N
        // (n_rozkoukano) are hidden; nazvy sorts, which gives A, F, S.
        Zaznamy.jen(serial("A", Typ.Anime, Stav.rozkoukano), serial("S", Typ.Serial, Stav.rozkoukano), serial("F", Typ.Film, Stav.rozkoukano),
                serial("V", Typ.Serial, Stav.videno), serial("N", Typ.Anime, Stav.n_rozkoukano));
        spust();
        assertEquals(List.of("A", "F", "S"), nazvy());
    }

    @Test
    void filtrujeTypy() throws Exception {
        Zaznamy.jen(serial("A", Typ.Anime, Stav.rozkoukano), serial("S", Typ.Serial, Stav.rozkoukano), serial("F", Typ.Film, Stav.videno),
                serial("Z", Typ.Zadny, Stav.rozkoukano));
        spust();
        // Vše in the Stav panel first lifts the state filter, so the videno film F is listed too.
        klikni("Stav", "Vše");
        assertEquals(List.of("A", "F", "S", "Z"), nazvy());
        // Clicking Seriály drops both S and the Zadny record Z, leaving A and F.
        klikni("Typ", "Seriály");
        assertEquals(List.of("A", "F"), nazvy());
        klikni("Typ", "Filmy");
        assertEquals(List.of("A"), nazvy());
        klikni("Typ", "Anime");
        // A second click on Seriály brings S back while Anime and Filmy stay off, so each type
        // button toggles its type.
        klikni("Typ", "Seriály");
        assertEquals(List.of("S"), nazvy());
        klikni("Typ", "Vše");
        assertEquals(List.of("A", "F", "S", "Z"), nazvy());
    }

    @Test
    void filtrujeStavy() throws Exception {
        // One record per Stav constant, named after it, so each listed name shows which state
        // passed the filter.
        List<Serial> vsechny = new ArrayList<>();
        for (Stav stav : Stav.values()) {
            vsechny.add(serial(stav.name(), Typ.Serial, stav));
        }
        Zaznamy.jen(vsechny.toArray(new Serial[0]));
        spust();
        klikni("Stav", "Pouze N");
        assertEquals(List.of("n_nechci_videt", "n_nevideno", "n_rozkoukano", "n_videno"), nazvy());
        klikni("Stav", "Vše kromě N");
        assertEquals(List.of("nechci_videt", "nevideno", "rozkoukano", "videno"), nazvy());
        // Starting from the four non-N states, Viděno removes videno and N - Neviděno adds
        // n_nevideno.
        klikni("Stav", "Viděno");
        klikni("Stav", "N - Neviděno");
        assertEquals(List.of("n_nevideno", "nechci_videt", "nevideno", "rozkoukano"), nazvy());
        klikni("Stav", "Vše");
        assertEquals(8, nazvy().size());
        // Reset returns to the default view, which shows only rozkoukano.
        klikni("Stav", "Reset");
        assertEquals(List.of("rozkoukano"), nazvy());
        // From the reset view, Neviděno adds nevideno and N - Nechci vidět adds n_nechci_videt.
        klikni("Stav", "Neviděno");
        klikni("Stav", "N - Nechci vidět");
        assertEquals(List.of("n_nechci_videt", "nevideno", "rozkoukano"), nazvy());
    }

    @Test
    void upravyVTabulceSeUlozi() throws Exception {
        Zaznamy.jen(serial("A", Typ.Anime, Stav.rozkoukano));
        spust();
        // Indexed by view column; index 0 is null and the loop skips it.
        Object[] hodnoty = { null, "Nový název", "English", "原題", Typ.Film, Stav.n_videno, "http://a.cz", "http://t.cz", "01.02.2020", "3", "4" };
        naEdt(() -> {
            for (int sloupec = 1; sloupec < hodnoty.length; sloupec++) {
                if (hodnoty[sloupec] instanceof Enum) {
                    // Enum columns are changed through the combo box of the cell editor rather
                    // than setValueAt.
                    tabulka.editCellAt(0, sloupec);
                    ((JComboBox<?>) tabulka.getEditorComponent()).setSelectedItem(hodnoty[sloupec]); // the choice ends the edit
                } else {
                    // Series and episode go in as the strings "3" and "4", and the assertion
                    // expects them stored as the ints 3 and 4.
                    tabulka.setValueAt(hodnoty[sloupec], 0, sloupec);
                }
            }
            // Text that is not a date must leave the date 01.02.2020 set just before, as the
            // assertion below expects.
            tabulka.setValueAt("není datum", 0, 8);
            return null;
        });
        // The window is closed before the database is read back.
        zavri();
        Serial s = Zaznamy.vsechny().get(0);
        assertEquals(List.of("Nový název", "English", "原題", Typ.Film, Stav.n_videno, "http://a.cz", "http://t.cz", "01.02.2020", 3, 4),
                List.of(s.getNazev(), s.getNazevAnglicky(), s.getNazevOriginalni(), s.getTyp(), s.getStav(), s.getAdresa(), s.getTitulky(),
                        DATUM.format(s.getDne()), s.getSerie(), s.getDil()));
    }

    @Test
    void dilASeriePoSerazeni() throws Exception {
        Zaznamy.jen(serial("A", Typ.Anime, Stav.rozkoukano), serial("B", Typ.Anime, Stav.rozkoukano));
        spust();
        Date datum = DATUM.parse("04.03.2020");
        naEdt(() -> {
            // Two toggles on the name column sort it first ascending and then descending, so view
            // row 0 is B and the selection hits B.
            tabulka.getRowSorter().toggleSortOrder(1);
            tabulka.getRowSorter().toggleSortOrder(1); // B first
            tabulka.setRowSelectionInterval(0, 0);
            return null;
        });
        // Episode 5 becomes 6 and series 1 becomes 3 after two raises.
        klikni(null, "Díl +1");
        klikni(null, "Serie +1");
        klikni(null, "Serie +1");
        // After these changes the date cell shows today's date.
        assertEquals(DATUM.format(new Date()), naEdt(() -> tabulka.getValueAt(0, 8)));
        // After this click the next change takes its date from the window's first spinner, here
        // 04.03.2020, instead of today.
        klikni(null, "Dnešní datum změny");
        naEdt(() -> {
            najdi(okno, JSpinner.class, x -> true).setValue(datum);
            return null;
        });
        klikni(null, "Serie -1");
        // Series is 2 after 1, +1, +1, -1, and episode stays 6.
        assertEquals(List.of("B", "04.03.2020", "2", "6"), naEdt(() -> List.of(tabulka.getValueAt(0, 1), tabulka.getValueAt(0, 8),
                tabulka.getValueAt(0, 9), tabulka.getValueAt(0, 10))));
        zavri();
        for (Serial s : Zaznamy.vsechny()) {
            boolean b = s.getNazev().equals("B");
            // A was never selected, so it keeps the epoch date, series 1 and episode 5 from the
            // serial helper.
            assertEquals(List.of(b ? "04.03.2020" : "01.01.1970", b ? 2 : 1, b ? 6 : 5), List.of(DATUM.format(s.getDne()), s.getSerie(), s.getDil()));
        }
    }

    @Test
    void novyZaznamOkAZrusit() throws Exception {
        Zaznamy.jen(serial("A", Typ.Anime, Stav.rozkoukano));
        spust();
        JDialog dialog = otevriNovy();
        naEdt(() -> {
            ((JTextField) pole(dialog, "Název")).setText("Nový");
            ((JComboBox<?>) pole(dialog, "Typ")).setSelectedItem(Typ.Film);
            ((JComboBox<?>) pole(dialog, "Stav")).setSelectedItem(Stav.rozkoukano);
            ((JSpinner) pole(dialog, "Díl")).setValue(2);
            // The OK button is matched by the look and feel's own text, so the test does not
            // depend on the language.
            najdi(dialog, AbstractButton.class, b -> b.getText().equals(UIManager.getString("OptionPane.okButtonText"))).doClick();
            return null;
        });
        // The new record is rozkoukano, so it passes the default filter.
        assertEquals(List.of("A", "Nový"), nazvy());
        naEdt(() -> {
            // View row 1 holds Nový here, as its episode of 3 at the end confirms (2 raised by
            // one).
            tabulka.setRowSelectionInterval(1, 1);
            return null;
        });
        klikni(null, "Díl +1");
        JDialog druhy = otevriNovy();
        naEdt(() -> {
            ((JTextField) pole(druhy, "Název")).setText("Zrušený");
            // Cancel must neither add Zrušený to the table nor store it.
            najdi(druhy, AbstractButton.class, b -> b.getText().equals(UIManager.getString("OptionPane.cancelButtonText"))).doClick();
            return null;
        });
        assertEquals(List.of("A", "Nový"), nazvy());
        zavri();
        List<Serial> ulozene = Zaznamy.vsechny();
        assertEquals(2, ulozene.size());
        Serial novy = ulozene.stream().filter(s -> s.getNazev().equals("Nový")).findFirst().get();
        assertEquals(List.of(Typ.Film, 3), List.of(novy.getTyp(), novy.getDil()));
    }

    @Test
    void smazeVybranyZaznam() throws Exception {
        Zaznamy.jen(serial("A", Typ.Anime, Stav.rozkoukano), serial("B", Typ.Anime, Stav.rozkoukano), serial("C", Typ.Anime, Stav.rozkoukano));
        spust();
        naEdt(() -> {
            // The window may start with a selected row, so the selection is cleared first.
            tabulka.clearSelection();
            return null;
        });
        klikni(null, "Smazat záznam"); // nothing selected: nothing happens
        assertEquals(3, nazvy().size());
        naEdt(() -> {
            tabulka.getRowSorter().toggleSortOrder(1);
            // The descending sort puts C in view row 0, so C is deleted and A and B remain.
            tabulka.getRowSorter().toggleSortOrder(1); // C, B, A
            tabulka.setRowSelectionInterval(0, 0);
            return null;
        });
        klikni(null, "Smazat záznam");
        assertEquals(List.of("A", "B"), nazvy());
        zavri();
        // The deletion must also reach the database.
        assertEquals(List.of("A", "B"), Zaznamy.vsechny().stream().map(Serial::getNazev).sorted().collect(Collectors.toList()));
    }

    @Test
    void ctrlKlikPoSerazeniAPresunutiSloupce() throws Exception {
        Serial a = serial("A", Typ.Anime, Stav.rozkoukano);
        Serial b = serial("B", Typ.Anime, Stav.rozkoukano);
        a.setAdresa("adresa-a");
        b.setAdresa("adresa-b");
        Zaznamy.jen(a, b);
        spust();
        // Whatever the click prints to System.err is captured; the finally block restores the
        // stream even when naEdt throws.
        PrintStream err = System.err;
        ByteArrayOutputStream chyby = new ByteArrayOutputStream();
        System.setErr(new PrintStream(chyby, true));
        try {
            naEdt(() -> {
                tabulka.getRowSorter().toggleSortOrder(1);
                tabulka.getRowSorter().toggleSortOrder(1); // B first
                // Moves view column 6 (Adresa) to view index 0, so the click at view cell (0, 0)
                // has to be mapped through both the column order and the row sorter to reach B's
                // address.
                tabulka.moveColumn(6, 0); // Adresa first
                Rectangle bunka = tabulka.getCellRect(0, 0, true);
                // A single MOUSE_CLICKED with CTRL_DOWN_MASK, one pixel inside the cell.
                tabulka.dispatchEvent(new MouseEvent(tabulka, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.CTRL_DOWN_MASK,
                        bunka.x + 1, bunka.y + 1, 1, false));
                return null;
            });
        } finally {
            System.setErr(err);
        }
        // adresa-b has no URL scheme, so opening it fails with a message that names the address;
        // the captured text is printed if the assertion fails.
        assertTrue(chyby.toString().contains("no protocol: adresa-b"), chyby.toString()); // the address B holds is the one opened
    }

    private static Serial serial(String nazev, Typ typ, Stav stav) {
        return Zaznamy.serial(nazev, typ, stav, 1, 5);
    }

    private void spust() throws Exception {
        HlavniOkno.main(new String[0]);
        // The lookup runs on the event thread behind the events already queued and takes the first
        // showing frame; get() throws if none is showing.
        okno = naEdt(() -> (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get());
        tabulka = najdi(okno, JTable.class, t -> true);
    }

    /**
     * Tests also call this before reading the database; setting okno to null makes the later call
     * after the test do nothing.
     */
    @AfterEach
    void zavri() throws Exception {
        if (okno != null) {
            naEdt(() -> {
                okno.dispose();
                return null;
            });
            okno = null;
        }
    }

    /** Names in the table, sorted. */
    private List<String> nazvy() throws Exception {
        // Counts only the rows left after filtering, and sorts the names so that the row order
        // does not matter.
        return naEdt(() -> {
            List<String> nazvy = new ArrayList<>();
            for (int i = 0; i < tabulka.getRowCount(); i++) {
                nazvy.add((String) tabulka.getValueAt(i, 1));
            }
            return nazvy.stream().sorted().collect(Collectors.toList());
        });
    }

    /** Presses the button or box with the text, within the titled panel skupina if given. */
    private void klikni(String skupina, String text) throws Exception {
        naEdt(() -> {
            // With no panel title the whole window is searched, otherwise only the first component
            // whose TitledBorder has that title; if nothing matches, the null result makes the
            // test fail with a NullPointerException.
            Container kde = skupina == null ? okno
                    : najdi(okno, JComponent.class, p -> p.getBorder() instanceof TitledBorder && ((TitledBorder) p.getBorder()).getTitle().equals(skupina));
            najdi(kde, AbstractButton.class, b -> b.getText().equals(text)).doClick();
            return null;
        });
    }

    private JDialog otevriNovy() throws Exception {
        // The click is posted with invokeLater instead of naEdt, and the dialog is then polled
        // for, so that a dialog that keeps the click running until it closes does not stall the
        // test thread.
        SwingUtilities.invokeLater(() -> najdi(okno, AbstractButton.class, b -> b.getText().equals("Nový záznam")).doClick());
        // Tries 100 times, 100 ms apart, which is about 10 seconds, before failing.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(100);
            JDialog dialog = naEdt(() -> (JDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().orElse(null));
            if (dialog != null) {
                return dialog;
            }
        }
        throw new AssertionError("no dialog");
    }

    private static Component pole(Container kde, String popis) {
        // The field is whatever component the label with this exact text points to through
        // labelFor.
        return najdi(kde, JLabel.class, l -> popis.equals(l.getText())).getLabelFor();
    }

    /**
     * Searches depth-first in pre-order, so a matching container wins over its children. Returns
     * null when nothing matches.
     */
    private static <T> T najdi(Container kde, Class<T> trida, Predicate<T> podminka) {
        for (Component c : kde.getComponents()) {
            if (trida.isInstance(c) && podminka.test(trida.cast(c))) {
                return trida.cast(c);
            }
            if (c instanceof Container) {
                T nalezeno = najdi((Container) c, trida, podminka);
                if (nalezeno != null) {
                    return nalezeno;
                }
            }
        }
        return null;
    }

    private static <T> T naEdt(Callable<T> co) throws Exception {
        // The FutureTask carries the result or the exception back from the event thread; get()
        // rethrows a failure wrapped in an ExecutionException.
        FutureTask<T> uloha = new FutureTask<>(co);
        // invokeAndWait throws if called on the event thread itself, so this is only used from the
        // test thread.
        SwingUtilities.invokeAndWait(uloha);
        return uloha.get();
    }
}
