package gui;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Editor buňky tabulky, který vybírá jednu ze zadaných hodnot.
 */
public class ComboboxCellEditor extends DefaultCellEditor
{
   public ComboboxCellEditor( final Object[] hodnoty )
   {
      super( new JComboBox<Object>( hodnoty ) );
   }
}
