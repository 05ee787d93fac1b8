/*
 * Shows a filterable, editable table of Serial records loaded through a Databaze named "serialy",
 * and writes changes back through it. The constructor builds the widgets and starts the database,
 * then runs the reload sequence initSerialy, nactiSerialy and postInitSerialy, which the checkbox
 * handlers repeat. That sequence makes a fresh table model, fills seznam using a filter text built
 * from the Typ and Stav checkboxes, and copies the rows into the model. The model gets a listener
 * that copies cell edits into the matching Serial and calls aktualizuj. seznam and the model rows
 * share one index, which the listener and the buttons rely on after they convert a sorted view row
 * back to the model. The buttons change the selected record's Serie or Díl count and date, add a
 * record through a PanelNovy dialog, or delete one; removing the panel calls konec on the
 * database.
 */
package gui.serialy;

import global.Nastaveni;
import global.databaze.Databaze;

import gui.ComboboxCellEditor;
import gui.PanelStatus;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import serialy.Serial;
import serialy.Stav;
import serialy.Typ;

/**
 * Uses BorderLayout: the button and filter bar sits at the top, the table in the centre and a
 * PanelStatus at the bottom.
 */
public class PanelSerialy extends javax.swing.JPanel
{
   /**
    * Started in the constructor and closed through konec in removeNotify; queries, inserts,
    * deletes and every model change go through it.
    */
   private Databaze<Serial>     db;
   /**
    * Records that match the current filter, in the same order as the rows of tableModel, so a
    * model row index is also an index into this list. Every add or remove has to touch both of
    * them to keep that true.
    */
   private ArrayList<Serial>    seznam;
   /**
    * A new instance is made on each reload in initSerialy. The listener attached in
    * postInitSerialy therefore belongs to one model only, and old rows never pile up.
    */
   private DefaultTableModel    tableModel;

   /**
    * Model column indexes of Dne, Serie and Díl, matching the addColumn order in initSerialy.
    * Being final with constant values, they can serve as case labels in the edit listener's
    * switch.
    */
   private final int            INDEX_DNE          = 8;
   private final int            INDEX_SERIE        = 9;
   private final int            INDEX_DIL          = 10;

   /**
    * The type boxes including Vše; chbTypVseActionPerformed ticks all of them at once.
    */
   private ArrayList<JCheckBox> aListTyp;
   /**
    * The three preset state boxes. Their handlers leave at most one of them ticked, and any single
    * state box or Reset unticks all three.
    */
   private ArrayList<JCheckBox> aListStavV;
   /**
    * The four N-prefixed state boxes, switched as a group by the presets.
    */
   private ArrayList<JCheckBox> aListStavN;
   /**
    * The four plain state boxes, switched as a group by the presets and Reset.
    */
   private ArrayList<JCheckBox> aListStavO;

   private JPanel               PanelStav;
   private JPanel               PanelTlacitek;
   private JPanel               PanelTyp;
   private JButton              btnDilMinus;
   private JButton              btnDilPlus;
   private JButton              btnNovy;
   private JButton              btnReset;
   private JButton              btnSerieMinus;
   private JButton              btnSeriePlus;
   private JButton              btnSmazat;
   private JCheckBox            chbDnesniDatum;
   private JCheckBox            chbStavNNechciVidet;
   private JCheckBox            chbStavNNevideno;
   private JCheckBox            chbStavNRozkoukáno;
   private JCheckBox            chbStavNVideno;
   private JCheckBox            chbStavNechciVidet;
   private JCheckBox            chbStavNevideno;
   private JCheckBox            chbStavRozkoukano;
   private JCheckBox            chbStavVideno;
   private JCheckBox            chbStavVse;
   private JCheckBox            chbStavVseKromeN;
   private JCheckBox            chbStavVsePouzeN;
   private JCheckBox            chbTypAnime;
   private JCheckBox            chbTypFilmy;
   private JCheckBox            chbTypSerialy;
   private JCheckBox            chbTypVse;
   private JScrollPane          jScrollPane3;
   private JSeparator           jSeparator1;
   private JSeparator           jSeparator2;
   private JSpinner             spiDatum;
   private JTable               tblTabulka;

   /**
    * initComponents has to run first because the lists below hold the checkboxes it creates, and
    * the database has to be started before nactiSerialy queries it. With the starting ticks from
    * initComponents (Rozkoukano as the only state, and Vše plus every type), the first load
    * filters on the rozkoukano state alone.
    */
   public PanelSerialy()
   {
      initComponents();

      this.db = new Databaze<Serial>("serialy", Serial.class);
      this.db.start();

      this.aListTyp = new ArrayList<JCheckBox>();
      this.aListStavV = new ArrayList<JCheckBox>();
      this.aListStavN = new ArrayList<JCheckBox>();
      this.aListStavO = new ArrayList<JCheckBox>();

      this.aListTyp.add(this.chbTypVse);
      this.aListTyp.add(this.chbTypAnime);
      this.aListTyp.add(this.chbTypFilmy);
      this.aListTyp.add(this.chbTypSerialy);

      this.aListStavN.add(this.chbStavNNechciVidet);
      this.aListStavN.add(this.chbStavNNevideno);
      this.aListStavN.add(this.chbStavNRozkoukáno);
      this.aListStavN.add(this.chbStavNVideno);

      this.aListStavO.add(this.chbStavNechciVidet);
      this.aListStavO.add(this.chbStavNevideno);
      this.aListStavO.add(this.chbStavRozkoukano);
      this.aListStavO.add(this.chbStavVideno);

      this.aListStavV.add(this.chbStavVse);
      this.aListStavV.add(this.chbStavVseKromeN);
      this.aListStavV.add(this.chbStavVsePouzeN);

      // These three steps must run in this order: a new empty model, then the list from the
      // database, then rows copied from the list into that model.
      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();

      // initComponents has already set BorderLayout, so this status panel takes the bottom edge
      // under the table.
      this.add(new PanelStatus(), BorderLayout.PAGE_END);

      this.getClass().getPackage().getImplementationVersion();
   }

   private void initSerialy()
   {
      // Only the Id column is locked. Every other cell can be edited, and the listener from
      // postInitSerialy copies the edit back into the record.
      this.tableModel = new DefaultTableModel() {
         @Override
         public boolean isCellEditable( int row, int column )
         {
            if (column == 0)
               return false;
            return true;
         }
      };

      // This column order fixes the model indexes used by INDEX_DNE, INDEX_SERIE and INDEX_DIL, by
      // the combo editors on columns 4 and 5, by the link columns 6 and 7 and by the switch in the
      // edit listener; reordering the columns breaks all of those.
      this.tableModel.addColumn("Id");
      this.tableModel.addColumn("Název");
      this.tableModel.addColumn("Název - Anglicky");
      this.tableModel.addColumn("Název - Originální");
      this.tableModel.addColumn("Typ");
      this.tableModel.addColumn("Stav");
      this.tableModel.addColumn("Adresa");
      this.tableModel.addColumn("Titulky");
      this.tableModel.addColumn("Dne");
      this.tableModel.addColumn("Serie");
      this.tableModel.addColumn("Díl");
   }

   /**
    * Builds a filter text from the checkboxes and loads seznam. State terms are OR-ed inside one
    * pair of parentheses. Type terms are OR-ed and, when state terms exist, joined to them with
    * "and ( … )". With only Rozkoukano and Anime ticked and both Vše boxes unticked, the text is "
    * (  s.stav=serialy.Stav.rozkoukano  )  and (  s.typ=serialy.Typ.Anime  ) ".
    */
   private void nactiSerialy()
   {
      // Runs before every query, just as btnNovyActionPerformed calls it before a save; the filter
      // text below is then rebuilt from scratch out of the current checkbox states.
      this.db.startAktualizace();

      String dotaz = "";

      // Counts of the terms added so far. A term gets a leading "or" only once its count is above
      // zero, and a count still at zero at the end means that group adds no condition.
      int pridanoTyp = 0;
      int pridanoStav = 0;

      // While the Vše state box is ticked, no state terms are built at all, even though its
      // handler has also ticked all eight state boxes.
      if( !this.chbStavVse.isSelected() )
      {
         String dotazStav = " ( ";

         if( this.chbStavNechciVidet.isSelected() ) 
         { 
            // Ticking Nevideno and Videno, for example, gives " s.stav=serialy.Stav.nevideno  or
            // s.stav=serialy.Stav.videno " inside the parentheses.
            if( pridanoStav > 0 ) dotazStav += " or ";
            dotazStav += " s.stav=serialy.Stav.nechci_videt "; 
            pridanoStav++; 
         }
         if( this.chbStavNevideno.isSelected() ) 
         { 
            if( pridanoStav > 0 ) dotazStav += " or ";
            dotazStav += " s.stav=serialy.Stav.nevideno "; 
            pridanoStav++; 
         }
         if( this.chbStavRozkoukano.isSelected() ) 
         { 
            if( pridanoStav > 0 ) dotazStav += " or ";
            dotazStav += " s.stav=serialy.Stav.rozkoukano "; 
            pridanoStav++; 
         }
         if( this.chbStavVideno.isSelected() ) 
         { 
            if( pridanoStav > 0 ) dotazStav += " or ";
            dotazStav += " s.stav=serialy.Stav.videno "; 
            pridanoStav++; 
         }            
         if( this.chbStavNNechciVidet.isSelected() ) 
         { 
            if( pridanoStav > 0 ) dotazStav += " or ";
            dotazStav += " s.stav=serialy.Stav.n_nechci_videt "; 
            pridanoStav++; 
         }
         if( this.chbStavNNevideno.isSelected() ) 
         { 
            if( pridanoStav > 0 ) dotazStav += " or ";
            dotazStav += " s.stav=serialy.Stav.n_nevideno "; 
            pridanoStav++; 
         }
         if( this.chbStavNRozkoukáno.isSelected() ) 
         { 
            if( pridanoStav > 0 ) dotazStav += " or ";
            dotazStav += " s.stav=serialy.Stav.n_rozkoukano "; 
            pridanoStav++; 
         }
         if( this.chbStavNVideno.isSelected() ) 
         { 
            if( pridanoStav > 0 ) dotazStav += " or ";
            dotazStav += " s.stav=serialy.Stav.n_videno "; 
            pridanoStav++; 
         }

         dotazStav += " ) ";

         // If state filtering is on but no state box is ticked, the empty parentheses are dropped
         // and no state condition applies, so every state is shown rather than none.
         if( pridanoStav > 0 ) dotaz += dotazStav;
      }
      else
      {
         if( this.chbTypVse.isSelected() )
         {
            //vypsat vše
         }
         else
         {
            //vypsat vše, bude zakomponován typ
         }
      }

      // Type terms are added only while the type Vše box is unticked; with Vše ticked, the list is
      // not narrowed by type.
      if( !this.chbTypVse.isSelected() )
      {
         String dotazTyp = "";
         // Without state terms there is no "and", and the type terms stand without parentheses.
         // For example, Anime and Filmy give " s.typ=serialy.Typ.Anime  or  s.typ=serialy.Typ.Film ".
         if( pridanoStav > 0 ) dotazTyp += " and ( ";

         if( this.chbTypAnime.isSelected() )   { if( pridanoTyp > 0 ) { dotazTyp += " or "; } dotazTyp += " s.typ=serialy.Typ.Anime "; pridanoTyp++; }
         if( this.chbTypSerialy.isSelected() ) { if( pridanoTyp > 0 ) { dotazTyp += " or "; } dotazTyp += " s.typ=serialy.Typ.Serial "; pridanoTyp++; }
         if( this.chbTypFilmy.isSelected() )   { if( pridanoTyp > 0 ) { dotazTyp += " or "; } dotazTyp += " s.typ=serialy.Typ.Film "; pridanoTyp++; }

         if( pridanoStav > 0 ) dotazTyp += " ) ";
         
         // With no type box ticked, the built text holds no terms and is discarded, so, just as
         // with states, no type condition applies.
         if( pridanoTyp > 0 ) dotaz += dotazTyp;
      }

      // Both counts at zero means there is no condition at all, as when Vše is ticked in both
      // groups, so every record is fetched instead of passing an empty text.
      if( pridanoStav <= 0 && pridanoTyp <= 0 )
      {
         this.seznam = (ArrayList<Serial>) this.db.vratVsechny();
      }
      else
      {
         // The text refers to each record as s and names the Stav and Typ constants in full; it is
         // handed to vratDlepodminky exactly as built.
         this.seznam = (ArrayList<Serial>) this.db.vratDlepodminky( dotaz );
      }
   }

   /**
    * Copies seznam into tableModel row by row, puts the model on the table, sets the combo editors
    * and then attaches the write-back listener. Because the rows go in before the listener exists,
    * filling the table never triggers aktualizuj.
    */
   private void postInitSerialy()
   {
      for( final Serial s : this.seznam )
      {
         // The array order must match the columns from initSerialy. Dne is stored as text made by
         // Nastaveni.formatKalendare, which the listener parses back when that cell changes.
         this.tableModel.addRow( new Object[] {
            s.getId(),
            s.getNazev(),
            s.getNazevAnglicky(),
            s.getNazevOriginalni(),
            s.getTyp(),
            s.getStav(),
            s.getAdresa(),
            s.getTitulky(),
            Nastaveni.formatKalendare.format( s.getDne() ),
            s.getSerie(),
            s.getDil()
         } );
      }

      // With automatic row sorting switched on, a new model also gives the table a new sorter.
      // View rows can then differ from model rows, which is why the handlers call
      // convertRowIndexToModel.
      this.tblTabulka.setModel( this.tableModel );

      // Selects the first view row whenever there is one, so the count buttons have a target right
      // after a reload.
      if( this.tblTabulka.getRowCount() > 0 )
      {
         this.tblTabulka.setRowSelectionInterval( 0, 0 );
      }

      // setModel rebuilds the table's columns, so the combo editors have to be set again after
      // every reload: column 4 offers the Typ values and column 5 the Stav values.
      final TableColumn comboCol4 = this.tblTabulka.getColumnModel().getColumn( 4 );
      comboCol4.setCellEditor( new ComboboxCellEditor( Typ.values() ) );

      final TableColumn comboCol5 = this.tblTabulka.getColumnModel().getColumn( 5 );
      comboCol5.setCellEditor( new ComboboxCellEditor( Stav.values() ) );

      // Receives every change made to this model after the initial fill. That covers edits in the
      // table, setValueAt from nastavDatum and the count buttons, addRow from
      // btnNovyActionPerformed and removeRow from btnSmazatActionPerformed.
      this.tableModel.addTableModelListener( new TableModelListener() {
         @Override
         public void tableChanged( final TableModelEvent e )
         {
            // Only updates are copied into a record. e.getFirstRow() is a model index, so it
            // selects the matching entry of seznam directly.
            if( e.getType() == TableModelEvent.UPDATE )
            {
               System.out.println( e.getFirstRow() );
               System.out.println( e.getColumn() );

               // Relies on seznam and the model rows sharing indexes. A row added or removed on
               // only one side would make this write into the wrong record or run out of range.
               final Serial   get = PanelSerialy.this.seznam.get( e.getFirstRow() );
               final Object value = PanelSerialy.this.tableModel.getValueAt( e.getFirstRow(), e.getColumn() );

               // Each case casts to what its column holds after an edit: text for the names,
               // address, subtitles, date, Serie and Díl, and the enum for columns 4 and 5 from
               // the combo editors. Column 0 has no case because it can't be edited.
               switch( e.getColumn() )
               {
                  case 1: get.setNazev( (String) value ); break;
                  case 2: get.setNazevAnglicky( (String) value ); break;
                  case 3: get.setNazevOriginalni( (String) value ); break;
                  case 4: get.setTyp( (Typ)value ); break;
                  case 5: get.setStav( (Stav) value ); break;
                  case 6: get.setAdresa( (String) value ); break;
                  case 7: get.setTitulky( (String) value ); break;
                  case INDEX_DNE: 
                     final Calendar kal = Calendar.getInstance();
                     try {
                        // If the text doesn't parse, the error is logged and the date stays as it
                        // was.
                        kal.setTime( Nastaveni.formatKalendare.parse( (String) value ) );
                        get.setDne( kal.getTime() );
                     } catch( final ParseException ex ) {
                        Logger.getLogger( PanelSerialy.class.getName() ).log( Level.SEVERE, null, ex );
                     }
                     break;
                  // Integer.valueOf needs text here; the count buttons store the new count as a
                  // String, which fits this cast. Text that is not a whole number throws
                  // NumberFormatException out of the listener before aktualizuj runs, and the
                  // record keeps its old count.
                  case INDEX_SERIE: get.setSerie( Integer.valueOf( (String) value ) ); break;
                  case INDEX_DIL: get.setDil( Integer.valueOf( (String) value ) ); break;
               }
            }

            // Runs for every event type, not only updates, so inserts and deletes on the model
            // also lead to aktualizuj.
            PanelSerialy.this.db.aktualizuj();
         }
      } );

      // Caps the Id column at 40 pixels. This has to come after setModel, which rebuilt the
      // columns.
      this.tblTabulka.getColumnModel().getColumn( 0 ).setMaxWidth( 40 );
   }

   //<editor-fold defaultstate="collapsed" desc="privatni savana kod">
   private void initComponents()
   {
      this.jScrollPane3 = new JScrollPane();
      this.tblTabulka = new JTable();
      this.PanelTlacitek = new JPanel();
      this.btnDilPlus = new JButton();
      this.btnDilMinus = new JButton();
      this.btnSeriePlus = new JButton();
      this.btnSerieMinus = new JButton();
      this.chbDnesniDatum = new JCheckBox();
      this.spiDatum = new JSpinner();
      this.jSeparator1 = new JSeparator();
      this.btnNovy = new JButton();
      this.btnSmazat = new JButton();
      this.jSeparator2 = new JSeparator();
      this.PanelTyp = new JPanel();
      this.chbTypVse = new JCheckBox();
      this.chbTypSerialy = new JCheckBox();
      this.chbTypAnime = new JCheckBox();
      this.chbTypFilmy = new JCheckBox();
      this.PanelStav = new JPanel();
      this.chbStavVse = new JCheckBox();
      this.chbStavRozkoukano = new JCheckBox();
      this.chbStavVideno = new JCheckBox();
      this.chbStavNevideno = new JCheckBox();
      this.chbStavNechciVidet = new JCheckBox();
      this.chbStavVseKromeN = new JCheckBox();
      this.chbStavVsePouzeN = new JCheckBox();
      this.chbStavNNevideno = new JCheckBox();
      this.chbStavNRozkoukáno = new JCheckBox();
      this.chbStavNVideno = new JCheckBox();
      this.chbStavNNechciVidet = new JCheckBox();
      this.btnReset = new JButton();

      this.addAncestorListener( new AncestorListener() {
         @Override public void ancestorMoved( final AncestorEvent evt ) { }
         @Override public void ancestorAdded( final AncestorEvent evt ) { }
         @Override
         public void ancestorRemoved( final AncestorEvent evt )
         {
            PanelSerialy.this.formAncestorRemoved( evt );
         }
      } );

      this.setLayout( new BorderLayout() );

      // The sorter made here reorders view rows only; model rows keep the order of seznam.
      this.tblTabulka.setAutoCreateRowSorter( true );
      // A placeholder model with four empty rows; postInitSerialy replaces it before the
      // constructor returns.
      this.tblTabulka.setModel( new DefaultTableModel(new Object [][] { {}, {}, {}, {}
      }, new String [] {}
      ) );
      // Single selection keeps the count buttons and the delete button acting on exactly one
      // record.
      this.tblTabulka.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
      this.tblTabulka.addMouseListener( new MouseAdapter() {
         @Override
         public void mouseClicked( final MouseEvent evt )
         {
            PanelSerialy.this.tblTabulkaMouseClicked( evt );
         }
      } );
      this.jScrollPane3.setViewportView( this.tblTabulka );

      this.add( this.jScrollPane3, BorderLayout.CENTER );

      this.PanelTlacitek.setBorder( new SoftBevelBorder( BevelBorder.RAISED ) );

      this.btnDilPlus.setText( "Díl +1" );
      this.btnDilPlus.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.btnDilPlusActionPerformed( evt ); }
      } );

      this.btnDilMinus.setText( "Díl -1" );
      this.btnDilMinus.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.btnDilMinusActionPerformed( evt ); }
      } );

      this.btnSeriePlus.setText( "Serie +1" );
      this.btnSeriePlus.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.btnSeriePlusActionPerformed( evt ); }
      } );

      this.btnSerieMinus.setText( "Serie -1" );
      this.btnSerieMinus.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.btnSerieMinusActionPerformed( evt ); }
      } );

      // Ticked means the count buttons stamp today's date; unticked means they take the date from
      // the spinner.
      this.chbDnesniDatum.setSelected( true );
      this.chbDnesniDatum.setText( "Dnešní datum změny" );

      // The spinner starts at the current time, has no lower bound and an upper bound fixed at the
      // moment the panel is built, so later dates can't be chosen; the arrows step by one day.
      this.spiDatum.setModel( new SpinnerDateModel(new Date(), null, new Date(), Calendar.DAY_OF_MONTH) );
      this.spiDatum.setEditor( new JSpinner.DateEditor(this.spiDatum, "dd.MM.yyyy") );
      this.spiDatum.setMaximumSize( new Dimension(200, 200) );

      this.jSeparator1.setOrientation( SwingConstants.VERTICAL );

      this.btnNovy.setText( "Nový záznam" );
      this.btnNovy.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.btnNovyActionPerformed( evt ); }
      } );

      this.btnSmazat.setText( "Smazat záznam" );
      this.btnSmazat.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.btnSmazatActionPerformed( evt ); }
      } );

      this.jSeparator2.setOrientation( SwingConstants.VERTICAL );

      this.PanelTyp.setBorder( BorderFactory.createTitledBorder( "Typ" ) );

      // All type boxes start ticked along with Vše, so the first load adds no type condition.
      this.chbTypVse.setSelected( true );
      this.chbTypVse.setText( "Vše" );
      this.chbTypVse.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbTypVseActionPerformed( evt ); }
      } );

      this.chbTypSerialy.setSelected( true );
      this.chbTypSerialy.setText( "Seriály" );
      this.chbTypSerialy.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbTypSerialyActionPerformed( evt ); }
      } );

      this.chbTypAnime.setSelected( true );
      this.chbTypAnime.setText( "Anime" );
      this.chbTypAnime.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbTypAnimeActionPerformed( evt ); }
      } );

      this.chbTypFilmy.setSelected( true );
      this.chbTypFilmy.setText( "Filmy" );
      this.chbTypFilmy.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbTypFilmyActionPerformed( evt ); }
      } );

      final GroupLayout PanelTypLayout = new GroupLayout( this.PanelTyp );
      this.PanelTyp.setLayout( PanelTypLayout );
      PanelTypLayout.setHorizontalGroup( PanelTypLayout.createParallelGroup( Alignment.LEADING )
         .addGroup( PanelTypLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup( PanelTypLayout.createParallelGroup( Alignment.LEADING )
               .addComponent( this.chbTypAnime )
               .addComponent( this.chbTypVse ) )
            .addGap( 18, 18, 18 )
            .addGroup( PanelTypLayout.createParallelGroup( Alignment.LEADING )
               .addComponent( this.chbTypSerialy )
               .addComponent( this.chbTypFilmy ) )
               .addContainerGap( 10, Short.MAX_VALUE )
         )
      );
      PanelTypLayout.setVerticalGroup( PanelTypLayout.createParallelGroup( Alignment.LEADING )
         .addGroup( PanelTypLayout.createSequentialGroup()
            .addGroup( PanelTypLayout.createParallelGroup( Alignment.BASELINE )
               .addComponent( this.chbTypVse )
               .addComponent( this.chbTypSerialy ) )
            .addPreferredGap( ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addGroup( PanelTypLayout.createParallelGroup( Alignment.BASELINE )
               .addComponent( this.chbTypAnime )
               .addComponent( this.chbTypFilmy ) )
         )
      );

      this.PanelStav.setBorder( BorderFactory.createTitledBorder( "Stav" ) );
      // Disabling the panel leaves its checkboxes enabled, because Swing does not pass this flag
      // on to child components.
      this.PanelStav.setEnabled( false );

      this.chbStavVse.setText( "Vše" );
      this.chbStavVse.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavVseActionPerformed( evt ); }
      } );

      // Rozkoukano is the only state box ticked at start, so the first load gets the single
      // condition s.stav=serialy.Stav.rozkoukano.
      this.chbStavRozkoukano.setSelected( true );
      this.chbStavRozkoukano.setText( "Rozkoukáno" );
      this.chbStavRozkoukano.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavRozkoukanoActionPerformed( evt ); }
      } );

      this.chbStavVideno.setText( "Viděno" );
      this.chbStavVideno.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavVidenoActionPerformed( evt ); }
      } );

      this.chbStavNevideno.setText( "Neviděno" );
      this.chbStavNevideno.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavNevidenoActionPerformed( evt ); }
      } );

      this.chbStavNechciVidet.setText( "Nechci vidět" );
      this.chbStavNechciVidet.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavNechciVidetActionPerformed( evt ); }
      } );

      this.chbStavVseKromeN.setText( "Vše kromě N" );
      this.chbStavVseKromeN.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavVseKromeNActionPerformed( evt ); }
      } );

      this.chbStavVsePouzeN.setText( "Pouze N" );
      this.chbStavVsePouzeN.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavVsePouzeNActionPerformed( evt ); }
      } );

      this.chbStavNNevideno.setText( "N - Neviděno" );
      this.chbStavNNevideno.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavNNevidenoActionPerformed( evt ); }
      } );

      this.chbStavNRozkoukáno.setText( "N - Rozkoukáno" );
      this.chbStavNRozkoukáno.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavNRozkoukánoActionPerformed( evt ); }
      } );

      this.chbStavNVideno.setText( "N - Viděno" );
      this.chbStavNVideno.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavNVidenoActionPerformed( evt ); }
      } );

      this.chbStavNNechciVidet.setText( "N - Nechci vidět" );
      this.chbStavNNechciVidet.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.chbStavNNechciVidetActionPerformed( evt ); }
      } );

      this.btnReset.setText( "Reset" );
      this.btnReset.addActionListener( new ActionListener() {
         @Override public void actionPerformed( final ActionEvent evt ) { PanelSerialy.this.btnResetActionPerformed( evt ); }
      } );

      final GroupLayout PanelStavLayout = new GroupLayout( this.PanelStav );
      this.PanelStav.setLayout( PanelStavLayout );
      PanelStavLayout.setHorizontalGroup( PanelStavLayout.createParallelGroup( Alignment.LEADING )
         .addGroup( PanelStavLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup( PanelStavLayout.createParallelGroup( Alignment.LEADING, false )
               .addGroup( PanelStavLayout.createSequentialGroup()
                  .addComponent( this.chbStavVse )
                  .addGap( 18, 18, 18 )
                  .addComponent( this.chbStavVseKromeN )
                  .addGap( 18, 18, 18 )
                  .addComponent( this.chbStavVsePouzeN )
                  .addGap( 18, 18, 18 )
                  .addComponent( this.chbStavNevideno )
                  .addGap( 18, 18, 18 )
                  .addComponent( this.chbStavRozkoukano )
                  .addGap( 3, 3, 3 )
                  .addComponent( this.chbStavVideno )
                  .addGap( 18, 18, 18 )
                  .addComponent( this.chbStavNechciVidet ) )
               .addGroup( PanelStavLayout.createSequentialGroup()
                  .addComponent( this.chbStavNNevideno )
                  .addGap( 10, 10, 10 )
                  .addComponent( this.chbStavNRozkoukáno )
                  .addGap( 18, 18, 18 )
                  .addComponent( this.chbStavNVideno )
                  .addGap( 18, 18, 18 )
                  .addComponent( this.chbStavNNechciVidet )
                  .addGap( 18, 18, 18 )
                  .addComponent( this.btnReset, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) )
               .addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
         )
      );
      PanelStavLayout.setVerticalGroup( PanelStavLayout.createParallelGroup( Alignment.LEADING )
         .addGroup( PanelStavLayout.createSequentialGroup()
            .addGroup( PanelStavLayout.createParallelGroup( Alignment.BASELINE )
               .addComponent( this.chbStavVse )
               .addComponent( this.chbStavNevideno )
               .addComponent( this.chbStavVseKromeN )
               .addComponent( this.chbStavVsePouzeN )
               .addComponent( this.chbStavRozkoukano )
               .addComponent( this.chbStavVideno )
               .addComponent( this.chbStavNechciVidet ) )
            .addPreferredGap( ComponentPlacement.RELATED )
            .addGroup( PanelStavLayout.createParallelGroup( Alignment.BASELINE )
               .addComponent( this.chbStavNNevideno )
               .addComponent( this.chbStavNRozkoukáno )
               .addComponent( this.chbStavNVideno )
               .addComponent( this.chbStavNNechciVidet )
               .addComponent( this.btnReset ) )
            .addGap( 0, 10, Short.MAX_VALUE )
         )
      );

      final GroupLayout PanelTlacitekLayout = new GroupLayout( this.PanelTlacitek );
      this.PanelTlacitek.setLayout( PanelTlacitekLayout );
      PanelTlacitekLayout.setHorizontalGroup( PanelTlacitekLayout.createParallelGroup( Alignment.LEADING )
         .addGroup( PanelTlacitekLayout.createSequentialGroup()
            .addContainerGap()
            .addGroup( PanelTlacitekLayout.createParallelGroup( Alignment.LEADING )
               .addGroup( PanelTlacitekLayout.createSequentialGroup()
                  .addComponent( this.PanelStav, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                  .addGap( 0, 0, Short.MAX_VALUE ) )
               .addGroup( PanelTlacitekLayout.createSequentialGroup()
                  .addGroup( PanelTlacitekLayout.createParallelGroup( Alignment.LEADING )
                     .addComponent( this.btnSmazat, GroupLayout.DEFAULT_SIZE, 163, Short.MAX_VALUE )
                     .addComponent( this.btnNovy, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
                  .addPreferredGap( ComponentPlacement.RELATED )
                  .addComponent( this.jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE )
                  .addPreferredGap( ComponentPlacement.RELATED )
                  .addGroup( PanelTlacitekLayout.createParallelGroup( Alignment.LEADING )
                     .addComponent( this.chbDnesniDatum, GroupLayout.DEFAULT_SIZE, 127, Short.MAX_VALUE )
                     .addComponent( this.spiDatum, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                  )
                  .addPreferredGap( ComponentPlacement.UNRELATED )
                  .addGroup( PanelTlacitekLayout.createParallelGroup( Alignment.LEADING )
                     .addGroup( GroupLayout.Alignment.TRAILING, PanelTlacitekLayout.createSequentialGroup()
                        .addComponent( this.btnSeriePlus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                        .addPreferredGap( ComponentPlacement.UNRELATED )
                        .addComponent( this.btnDilPlus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
                     .addGroup( GroupLayout.Alignment.TRAILING, PanelTlacitekLayout.createSequentialGroup()
                        .addComponent( this.btnSerieMinus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                        .addPreferredGap( ComponentPlacement.UNRELATED )
                        .addComponent( this.btnDilMinus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
                  )
                  .addPreferredGap( ComponentPlacement.RELATED )
                  .addComponent( this.jSeparator2, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE )
                  .addPreferredGap( ComponentPlacement.RELATED )
                  .addComponent( this.PanelTyp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
               )
            )
            .addContainerGap()
            )
      );
      PanelTlacitekLayout.setVerticalGroup( PanelTlacitekLayout.createParallelGroup( Alignment.LEADING )
         .addGroup( PanelTlacitekLayout.createSequentialGroup()
            .addGroup( PanelTlacitekLayout.createParallelGroup( Alignment.LEADING )
               .addGroup( PanelTlacitekLayout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup( PanelTlacitekLayout.createParallelGroup( Alignment.LEADING )
                     .addGroup( PanelTlacitekLayout.createSequentialGroup()
                        .addGroup( PanelTlacitekLayout.createParallelGroup( Alignment.BASELINE )
                           .addComponent( this.btnDilPlus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                           .addComponent( this.btnSeriePlus, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                           .addComponent( this.chbDnesniDatum, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                        )
                        .addGroup( PanelTlacitekLayout.createParallelGroup( Alignment.LEADING )
                           .addGroup( PanelTlacitekLayout.createSequentialGroup()
                              .addGap( 6, 6, 6 )
                              .addComponent( this.btnDilMinus )
                           )
                           .addGroup( PanelTlacitekLayout.createSequentialGroup()
                              .addGap( 6, 6, 6 )
                              .addComponent( this.btnSerieMinus )
                           )
                           .addGroup( PanelTlacitekLayout.createSequentialGroup()
                              .addGap( 3, 3, 3 )
                              .addComponent( this.spiDatum, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                           )
                        )
                     )
                     .addGroup( PanelTlacitekLayout.createSequentialGroup()
                        .addComponent( this.btnNovy )
                        .addPreferredGap( ComponentPlacement.RELATED )
                        .addComponent( this.btnSmazat )
                     )
                  )
                  .addGap( 14, 14, 14 )
               )
               .addGroup( PanelTlacitekLayout.createParallelGroup( Alignment.TRAILING, false )
                  .addComponent( this.jSeparator2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 77, Short.MAX_VALUE )
                  .addComponent( this.PanelTyp, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                  .addComponent( this.jSeparator1, GroupLayout.Alignment.LEADING )
               )
            )
            .addComponent( this.PanelStav, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
         )
      );

      // PAGE_START puts the whole control bar above the table.
      this.add( this.PanelTlacitek, BorderLayout.PAGE_START );
   }
   //</editor-fold>

   private void nastavDatum()
   {
      // Stamps the selected record with either today's date or the spinner's date. It reads the
      // selection itself, so every caller first returns when getSelectedRow gives -1.
      if( this.chbDnesniDatum.isSelected() )
      {
         final Calendar kal = Calendar.getInstance();
         int vybrano = this.tblTabulka.convertRowIndexToModel( this.tblTabulka.getSelectedRow() );
         this.seznam.get( vybrano ).setDne( kal.getTime() );
         // setValueAt fires the model listener, which parses this text back into the record. The
         // stored date therefore ends up as the parsed form of this text.
         this.tableModel.setValueAt( Nastaveni.formatKalendare.format( this.seznam.get( vybrano ).getDne() ), vybrano, INDEX_DNE );
      }
      else
      {
         final Calendar kal = Calendar.getInstance();
         kal.setTime( (Date) this.spiDatum.getValue() );

         int vybrano = this.tblTabulka.convertRowIndexToModel( this.tblTabulka.getSelectedRow() );
         this.seznam.get( vybrano ).setDne( kal.getTime() );
         this.tableModel.setValueAt( Nastaveni.formatKalendare.format( this.seznam.get( vybrano ).getDne() ), vybrano, INDEX_DNE );
      }
   }

   /**
    * Adds one to the selected record's Díl after stamping the date. The record changes first, then
    * the cell is set to the count as text; the listener parses that same count back and calls
    * aktualizuj. For example, 4 becomes 5 and the cell holds "5".
    */
   private void btnDilPlusActionPerformed( final ActionEvent evt )
   {
      int vybrano = this.tblTabulka.getSelectedRow();

      if( vybrano == -1 ) return;
      // When the table is sorted, the view row can differ from the model row, and seznam follows
      // model order.
      vybrano = this.tblTabulka.convertRowIndexToModel( vybrano );

      this.nastavDatum();

      this.seznam.get( vybrano ).setDil( this.seznam.get( vybrano ).getDil() + 1 );
      this.tableModel.setValueAt( Integer.valueOf( this.seznam.get( vybrano ).getDil() ).toString(), vybrano, INDEX_DIL );
   }

   /**
    * The same steps as Díl +1 but subtracting one. There is no lower limit, so 0 goes to -1.
    */
   private void btnDilMinusActionPerformed( final ActionEvent evt )
   {
      int vybrano = this.tblTabulka.getSelectedRow();

      if( vybrano == -1 ) return;
      vybrano = this.tblTabulka.convertRowIndexToModel( vybrano );

      this.nastavDatum();

      this.seznam.get( vybrano ).setDil( this.seznam.get( vybrano ).getDil() - 1 );
      this.tableModel.setValueAt( Integer.valueOf( this.seznam.get( vybrano ).getDil() ).toString(), vybrano, INDEX_DIL );
   }

   /**
    * The same steps as Díl +1, applied to Serie and its column.
    */
   private void btnSeriePlusActionPerformed( final ActionEvent evt )
   {
      int vybrano = this.tblTabulka.getSelectedRow();

      if( vybrano == -1 ) return;
      vybrano = this.tblTabulka.convertRowIndexToModel( vybrano );

      this.nastavDatum();

      this.seznam.get( vybrano ).setSerie( this.seznam.get( vybrano ).getSerie() + 1 );
      this.tableModel.setValueAt( Integer.valueOf( this.seznam.get( vybrano ).getSerie() ).toString(), vybrano, INDEX_SERIE );
   }

   /**
    * Subtracts one from Serie in the same way, again with no lower limit.
    */
   private void btnSerieMinusActionPerformed( final ActionEvent evt )
   {
      int vybrano = this.tblTabulka.getSelectedRow();

      if( vybrano == -1 ) return;
      vybrano = this.tblTabulka.convertRowIndexToModel( vybrano );

      this.nastavDatum();

      this.seznam.get( vybrano ).setSerie( this.seznam.get( vybrano ).getSerie() - 1 );
      this.tableModel.setValueAt( Integer.valueOf( this.seznam.get( vybrano ).getSerie() ).toString(), vybrano, INDEX_SERIE );
   }

   private void formAncestorRemoved( final AncestorEvent evt )
   {
      
   }

   /**
    * Deletes the selected record from the database, from seznam and from the model at the same
    * model index, which keeps the list and the rows in step. The deleting steps use the model
    * index radek, while the reselection uses the old view index.
    */
   private void btnSmazatActionPerformed( final ActionEvent evt )
   {
      int vybrano = this.tblTabulka.getSelectedRow();

      if( vybrano != -1 )
      {
         final int radek = this.tblTabulka.convertRowIndexToModel( vybrano );
         this.db.smaz( this.seznam.get( radek ) );

         this.seznam.remove( radek );
         this.tableModel.removeRow( radek );

         // Reselects the same view position if it still exists, so the next row moves into the
         // selection. With 5 rows, deleting view row 2 leaves 4 rows and selects the row that was
         // at 3. Deleting view row 4 leaves 4 rows, 3 >= 4 fails and nothing is selected.
         if( this.tableModel.getRowCount() - 1 >= vybrano )
         {
            this.tblTabulka.setRowSelectionInterval( vybrano, vybrano );
         }
      }
   }

   /**
    * Shows a PanelNovy in an OK/Cancel dialog. On OK it builds the record, saves it and appends it
    * to both seznam and the model, keeping their indexes in step. The row is appended even when
    * the record doesn't match the current filter, and the next reload leaves it out if it doesn't.
    */
   private void btnNovyActionPerformed( final ActionEvent evt )
   {
      final PanelNovy panelNovy = new PanelNovy();
      final int showConfirmDialog = JOptionPane.showConfirmDialog( this, panelNovy, "Vložit nový záznam", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE );

      // Only OK goes on; closing the dialog gives CLOSED_OPTION.
      if( showConfirmDialog != JOptionPane.CANCEL_OPTION && showConfirmDialog != JOptionPane.CLOSED_OPTION )
      {
         final Serial novy = panelNovy.vytvorSerial();

         this.db.startAktualizace();
         this.db.uloz( novy );

         this.seznam.add( novy );
         // addRow fires an insert event, so the model listener calls aktualizuj once more after
         // the save.
         this.tableModel.addRow( new Object[] {
            novy.getId(),
            novy.getNazev(),
            novy.getNazevAnglicky(),
            novy.getNazevOriginalni(),
            novy.getTyp(),
            novy.getStav(),
            novy.getAdresa(),
            novy.getTitulky(),
            Nastaveni.formatKalendare.format( novy.getDne() ),
            novy.getSerie(),
            novy.getDil()
         } );
      }
   }

   /**
    * Acts only when the box becomes ticked; unticking it leaves the other boxes and the table as
    * they are. Ticking turns the N boxes on, the plain boxes off and the other presets off, then
    * reloads, so the query holds only the four N state terms.
    */
   private void chbStavVsePouzeNActionPerformed( final ActionEvent evt )
   {
      if( !this.chbStavVsePouzeN.isSelected() ) return;

      for( final JCheckBox box : this.aListStavN )
      {
         box.setSelected( true );
      }

      for( final JCheckBox box : this.aListStavO )
      {
         box.setSelected( false );
      }

      for( final JCheckBox box : this.aListStavV )
      {
         if( box.equals( this.chbStavVsePouzeN ) ) continue;

         box.setSelected( false );
      }

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * The mirror of Pouze N: the four plain states are turned on and the N states off, so the query
    * gets the four plain state terms.
    */
   private void chbStavVseKromeNActionPerformed( final ActionEvent evt )
   {
      if( !this.chbStavVseKromeN.isSelected() ) return;

      for( final JCheckBox box : this.aListStavN )
      {
         box.setSelected( false );
      }

      for( final JCheckBox box : this.aListStavO )
      {
         box.setSelected( true );
      }

      for( final JCheckBox box : this.aListStavV )
      {
         if( box.equals( this.chbStavVseKromeN ) ) continue;

         box.setSelected( false );
      }

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * Ticks all eight state boxes for display. Because Vše stays ticked, nactiSerialy still adds no
    * state condition at all.
    */
   private void chbStavVseActionPerformed( final ActionEvent evt )
   {
      if( !this.chbStavVse.isSelected() ) return;

      for( final JCheckBox box : this.aListStavN )
      {
         box.setSelected( true );
      }

      for( final JCheckBox box : this.aListStavO )
      {
         box.setSelected( true );
      }
      
      for( final JCheckBox box : this.aListStavV )
      {
         if( box.equals( this.chbStavVse ) ) continue;

         box.setSelected( false );
      }

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * Returns the state filter to the starting choice, Rozkoukano only, with every preset unticked.
    * The type boxes are not touched.
    */
   private void btnResetActionPerformed( final ActionEvent evt )
   {
      for( final JCheckBox box : this.aListStavN )
      {
         box.setSelected( false );
      }

      for( final JCheckBox box : this.aListStavO )
      {
         if( box.equals( this.chbStavRozkoukano ) )
            box.setSelected( true );
         else
            box.setSelected( false );
      }

      this.odskrtniChbVse();

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * Reacts only to ticking: it ticks every type box and reloads with no type condition. Unticking
    * Vše on its own does not reload, so the table changes only at the next reload.
    */
   private void chbTypVseActionPerformed( final ActionEvent evt )
   {
      if( !this.chbTypVse.isSelected() ) return;

      for( final JCheckBox box : this.aListTyp )
      {
         box.setSelected( true );
      }

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * Any manual state choice unticks all three presets, because the ticked boxes no longer match
    * one of them, and then the table reloads from the boxes as they now stand. For example, after
    * Vše, unticking Neviděno leaves seven state terms.
    */
   private void chbStavNevidenoActionPerformed( final ActionEvent evt )
   {
      this.odskrtniChbVse();
      
      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * The same steps as for Neviděno, driven by the Rozkoukáno box.
    */
   private void chbStavRozkoukanoActionPerformed( final ActionEvent evt )
   {
      this.odskrtniChbVse();

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   private void chbStavVidenoActionPerformed( final ActionEvent evt )
   {
      this.odskrtniChbVse();

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   private void chbStavNechciVidetActionPerformed( final ActionEvent evt )
   {
      this.odskrtniChbVse();

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * The same steps as for the plain boxes; the N boxes feed the n_ state terms.
    */
   private void chbStavNNevidenoActionPerformed( final ActionEvent evt )
   {
      this.odskrtniChbVse();

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   private void chbStavNRozkoukánoActionPerformed( final ActionEvent evt )
   {
      this.odskrtniChbVse();

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * setSelected does not fire the boxes' action listeners, so unticking the presets here causes
    * no extra reload.
    */
   private void odskrtniChbVse()
   {
      for( final JCheckBox box : this.aListStavV )
      {
         box.setSelected( false );
      }
   }

   private void chbStavNNechciVidetActionPerformed( final ActionEvent evt )
   {
      this.odskrtniChbVse();

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   private void chbStavNVidenoActionPerformed( final ActionEvent evt )
   {
      this.odskrtniChbVse();

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * Unticking Vše makes nactiSerialy build type terms from the three type boxes. If the last type
    * box is unticked, no type term is left and every type is shown.
    */
   private void chbTypAnimeActionPerformed( final ActionEvent evt )
   {
      this.chbTypVse.setSelected( false );

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   private void chbTypSerialyActionPerformed( final ActionEvent evt )
   {
      this.chbTypVse.setSelected( false );

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   private void chbTypFilmyActionPerformed( final ActionEvent evt )
   {
      this.chbTypVse.setSelected( false );

      this.initSerialy();
      this.nactiSerialy();
      this.postInitSerialy();
   }

   /**
    * Ctrl+click on an Adresa or Titulky cell opens the cell's text as a web address. The clicked
    * view column is converted to the model, since columns can be dragged into another order, and
    * the row is converted before the value is read.
    */
   private void tblTabulkaMouseClicked( final MouseEvent evt )
   {
      final int row = this.tblTabulka.rowAtPoint( evt.getPoint() );
      final int col = this.tblTabulka.convertColumnIndexToModel( this.tblTabulka.columnAtPoint( evt.getPoint() ) );

      // A click outside every cell gives -1 from rowAtPoint or columnAtPoint, and the column
      // conversion passes -1 through unchanged.
      if( row < 0 || col < 0 )
         return;

      // otevřít url při ctrl+klik
      if( evt.isControlDown() )
         if( col == 6 || col == 7 )
            PanelSerialy.openWebpage( (String) this.tableModel.getValueAt( this.tblTabulka.convertRowIndexToModel( row ), col ) );
   }

   /**
    * Any failure, such as text that isn't a valid URL or a desktop without browse support, is
    * printed and not passed on to the caller.
    */
   public static void openWebpage( final String urlString )
   {
      try {
         final URL url = new URL( urlString );
         Desktop.getDesktop().browse( url.toURI() );
      } catch( final Exception e ) {
         e.printStackTrace();
      }
   }

   /**
    * Closes the database that the constructor started.
    */
   private void konecPanelu()
   {
      this.db.konec();
   }

   /**
    * Swing calls this when the panel leaves a displayable hierarchy, for example when its window
    * is disposed. The database is closed after the parent's own removal work.
    */
   @Override
   public void removeNotify()
   {
      super.removeNotify();
      this.konecPanelu();
   }
}
