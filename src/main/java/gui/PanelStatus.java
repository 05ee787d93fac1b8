package gui;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stavový pruh, který panely přidávají na svůj spodní okraj.
 */
public class PanelStatus extends JPanel
{
   public PanelStatus()
   {
      super( new FlowLayout( FlowLayout.LEADING ) );
      this.setBorder( BorderFactory.createLoweredBevelBorder() );
      this.add( new JLabel( "Připraveno" ) );
   }
}
