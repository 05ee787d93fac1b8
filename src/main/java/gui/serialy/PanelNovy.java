/*
 * Lays out a two-column form with one label and one input per row, and turns what the inputs
 * currently hold into a new, unsaved Serial. The constructor sets the date format first and then
 * adds the label–input pairs, so the order of the pridej calls is the order of the rows.
 * vytvorSerial reads every input afresh each time it is called, so each call returns a separate
 * record built from the current values.
 */
package gui.serialy;

import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

import serialy.Serial;
import serialy.Stav;
import serialy.Typ;

/**
 * Formulář nového záznamu: pole pro každý sloupec tabulky kromě Id.
 */
public class PanelNovy extends JPanel
{
   private final JTextField      txtNazev           = new JTextField( 20 );
   private final JTextField      txtNazevAnglicky   = new JTextField( 20 );
   private final JTextField      txtNazevOriginalni = new JTextField( 20 );
   private final JComboBox<Typ>  cmbTyp             = new JComboBox<Typ>( Typ.values() );
   private final JComboBox<Stav> cmbStav            = new JComboBox<Stav>( Stav.values() );
   private final JTextField      txtAdresa          = new JTextField( 20 );
   private final JTextField      txtTitulky         = new JTextField( 20 );
   /**
    * Starts at the current date and time, with no lower or upper bound (the two nulls); the
    * spinner arrows step by one day.
    */
   private final JSpinner        spiDne             = new JSpinner( new SpinnerDateModel( new Date(), null, null, Calendar.DAY_OF_MONTH ) );
   /**
    * The default model counts Integer values from 0 with no bounds, which is why vytvorSerial can
    * cast the value to Integer.
    */
   private final JSpinner        spiSerie           = new JSpinner();
   private final JSpinner        spiDil             = new JSpinner();

   public PanelNovy()
   {
      // Zero rows with two columns lets the grid add a row for each label–input pair; 5 px gaps
      // both ways.
      super( new GridLayout( 0, 2, 5, 5 ) );

      // Changes only how the date is shown and typed; getValue still returns a Date.
      this.spiDne.setEditor( new JSpinner.DateEditor( this.spiDne, "dd.MM.yyyy" ) );

      this.pridej( "Název", this.txtNazev );
      this.pridej( "Název - Anglicky", this.txtNazevAnglicky );
      this.pridej( "Název - Originální", this.txtNazevOriginalni );
      this.pridej( "Typ", this.cmbTyp );
      this.pridej( "Stav", this.cmbStav );
      this.pridej( "Adresa", this.txtAdresa );
      this.pridej( "Titulky", this.txtTitulky );
      this.pridej( "Dne", this.spiDne );
      this.pridej( "Serie", this.spiSerie );
      this.pridej( "Díl", this.spiDil );
   }

   /**
    * Adding the label before the input puts it in the left column of the two-column grid;
    * setLabelFor ties the label to its input.
    */
   private void pridej( final String popis, final JComponent pole )
   {
      final JLabel lblPopis = new JLabel( popis );
      lblPopis.setLabelFor( pole );
      this.add( lblPopis );
      this.add( pole );
   }

   /**
    * Sestaví nový záznam z vyplněných polí. Id dostane až při uložení do databáze.
    */
   public Serial vytvorSerial()
   {
      // The combo boxes are not editable and are filled from the enum values, so the selected item
      // is a Typ or Stav (the first one unless the user picked another); an empty text field gives
      // "", not null.
      final Serial novy = new Serial( this.txtNazev.getText(), (Typ) this.cmbTyp.getSelectedItem(), (Stav) this.cmbStav.getSelectedItem(), this.txtAdresa.getText() );
      novy.setNazevAnglicky( this.txtNazevAnglicky.getText() );
      novy.setNazevOriginalni( this.txtNazevOriginalni.getText() );
      novy.setTitulky( this.txtTitulky.getText() );
      novy.setDne( (Date) this.spiDne.getValue() );
      novy.setSerie( (Integer) this.spiSerie.getValue() );
      novy.setDil( (Integer) this.spiDil.getValue() );
      return novy;
   }
}
