package gui;

import gui.serialy.PanelSerialy;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Spustí evidenci seriálů v okně. Zavřením se okno uvolní a PanelSerialy zavře databázi.
 */
public class HlavniOkno
{
   public static void main( final String[] args )
   {
      SwingUtilities.invokeLater( new Runnable() {
         @Override
         public void run()
         {
            final JFrame okno = new JFrame( "Seriály" );
            okno.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
            okno.add( new PanelSerialy() );
            okno.pack();
            okno.setLocationRelativeTo( null );
            okno.setVisible( true );
         }
      } );
   }
}
