/*
 * A tab container drawn as a row of rounded title panels above a card area. Both sit in a layered
 * pane that this panel positions by hand, since its own layout is null. The three vectors run in
 * parallel: index i in labels, roundPanels and panels is the same tab, and that tab's card name in
 * the card layout is i as a string. Clicking a title, or calling setSelectedIndex, shows that card
 * and recolors the titles so only the chosen one carries the translucent tint. A click also writes
 * the index into PointingMainUI.selectedTab and refreshes its map listener.
 */
package com.weldazo.gps.ui;

import com.weldazo.commonlib.ConstantClass;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

public class PTabbedPane extends JPanel{
    private Vector labels = new Vector();
    private Vector roundPanels = new Vector();
    private Vector panels = new Vector();
    private JPanel cardPanel;
    private JPanel titlePanel;
    private JLayeredPane layeredPane;
    private CardLayout cardLayout;
    /**
     * A dark blue at alpha 0.2 marks the selected title; every other title is white.
     */
    private Color color=new Color(0f, 0f, 0.7f, 0.2f);
    
    public PTabbedPane() {
        cardPanel = new JPanel();
        titlePanel = new JPanel();
        cardLayout = new CardLayout();
        layeredPane= new JLayeredPane();
        RoundBorder roundBorder=new RoundBorder(0, 0, 0, 0, 10);
        cardPanel.setBorder(roundBorder);
        setLayout(null);
        titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
        cardPanel.setLayout(cardLayout);
        titlePanel.setOpaque(false);
        cardPanel.setOpaque(false);
        setOpaque(false);
        // Titles go on layer 1 and cards on layer 2. Where they overlap (cards start at y=20,
        // titles end at y=25 or 27), the card panel is drawn above the titles.
        layeredPane.add(titlePanel, new Integer(1));
        layeredPane.add(cardPanel, new Integer(2));
        add(layeredPane);
    }
    
    /**
     * Each of the three size-hint setters resizes the component at once through setSize instead of
     * storing a hint.
     */
    public void setMaximumSize(Dimension maximumSize) {
        setSize(maximumSize.width,maximumSize.height);
    }
    
    public void setMinimumSize(Dimension minimumSize) {
        setSize(minimumSize.width,minimumSize.height);
    }
    
    public void setPreferredSize(Dimension preferredSize) {
        setSize(preferredSize.width,preferredSize.height);
    }
    
    /**
     * Children are placed by hand: a 25-high title strip at y=2, and cards from y=20 with
     * height-25 rows. For example, 300x200 gives cards 300x175. setBounds does the same but puts
     * the strip at y=0.
     */
    public void setSize(int width, int height) {
        super.setSize(width, height);
        layeredPane.setBounds(0, 0, width, height);
        titlePanel.setBounds(0, 2, width, 25);
        cardPanel.setBounds(0, 20, width, height-25);
        revalidate();
        repaint();
    }
    
    
    
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        layeredPane.setBounds(0, 0, width, height);
        titlePanel.setBounds(0, 0, width, 25);
        cardPanel.setBounds(0, 20, width, height-25);
        revalidate();
        repaint();
    }
    
    public void add(String title, JPanel panel){
        JLabel label=new  JLabel();
        label.setFont(com.weldazo.commonlib.ConstantClass.T3FONT);
        label.setText(title);
        label.setOpaque(false);
        RoundPanel roundPanel=new RoundPanel(Color.WHITE);
        label.setLocation(0, 0);
        roundPanel.add(label);
        // The title is measured in the T3 font with an identity transform, antialiasing and
        // fractional metrics. The panel is that width truncated plus 12, and 30 high, so a
        // 48.6-wide title gives 60x30.
        java.awt.font.FontRenderContext frc= new java.awt.font.FontRenderContext(new java.awt.geom.AffineTransform(), true, true);
        Rectangle2D rectangle2D=com.weldazo.commonlib.ConstantClass.T3FONT.getStringBounds(title, frc);
        roundPanel.setSize(new Double(rectangle2D.getWidth()).intValue()+12, 30);
        roundPanel.setPreferredSize(new Dimension(new Double(rectangle2D.getWidth()).intValue()+12, 30));
        roundPanel.setMinimumSize(new Dimension(new Double(rectangle2D.getWidth()).intValue()+12, 30));
        roundPanel.setMaximumSize(new Dimension(new Double(rectangle2D.getWidth()).intValue()+12, 30));
        
        roundPanel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // The clicked panel is found by its position in roundPanels, which is also the
                // card name it was registered under.
                int index=roundPanels.indexOf(e.getComponent());
                cardLayout.show(cardPanel, new Integer(index).toString());
                for(int i=0;i<roundPanels.size();i++){
                    if(i==index){
                        ((RoundPanel)roundPanels.get(i)).setColor(color);
                    }else{
                        ((RoundPanel)roundPanels.get(i)).setColor(Color.white);
                    }
                    ((Component)roundPanels.get(i)).repaint();
                }
                PointingMainUI.selectedTab=index;
                PointingMainUI.mapListener.refresh();
            }
        });
        
        labels.add(label);
        panels.add(panel);
        roundPanels.add(roundPanel);
        // The title strip is rebuilt on every add, with glue placed first so the X-axis box layout
        // pushes the tabs to the right edge.
        titlePanel.removeAll();
        titlePanel.add(Box.createHorizontalGlue());
        int size=labels.size();
        for(int i=0;i<size;i++){
            titlePanel.add(((RoundPanel)roundPanels.get(i)));
        }
        // The new card's name is its index, size-1, which keeps it in step with the vectors.
        cardPanel.add(panel, new Integer(size-1).toString());
        cardLayout.layoutContainer(cardPanel);
        // Each add switches back to the first card and tints the first title.
        cardLayout.first(cardPanel);
        ((RoundPanel)roundPanels.get(0)).setColor(color);
        revalidate();
        repaint();
    }
    
    
    /**
     * Each title is measured again from its current label text, so text changed by setTitleAt
     * takes its new width on the next revalidate.
     */
    public void revalidate() {
        // may be called from the superclass constructor before the fields are set
        if(roundPanels!=null){
            for(int i=0;i<roundPanels.size();i++){
                java.awt.font.FontRenderContext frc= new java.awt.font.FontRenderContext(new java.awt.geom.AffineTransform(), true, true);
                this.setFont(ConstantClass.T3FONT);
                Rectangle2D rectangle2D=ConstantClass.T3FONT.getStringBounds(((JLabel)labels.get(i)).getText(), frc);
                RoundPanel tempPanel=((RoundPanel)roundPanels.get(i));
                tempPanel.setSize(new Double(rectangle2D.getWidth()).intValue()+12, 30);
                tempPanel.setPreferredSize(new Dimension(new Double(rectangle2D.getWidth()).intValue()+12, 30));
                tempPanel.setMinimumSize(new Dimension(new Double(rectangle2D.getWidth()).intValue()+12, 30));
                tempPanel.setMaximumSize(new Dimension(new Double(rectangle2D.getWidth()).intValue()+12, 30));
            }
        }

        super.revalidate();
    }
    
    /**
     * Only the label text changes here, and its panel is resized on the next revalidate. An index
     * out of range throws from the Vector.
     */
    public void setTitleAt(int index, String title){
        ((JLabel)(labels.get(index))).setText(title);
    }
    
    /**
     * Unlike a click, this does not update PointingMainUI.selectedTab or refresh the listener. An
     * index with no card leaves the shown card as it is and turns every title white.
     */
    public void setSelectedIndex(int selectedTab) {
        cardLayout.show(cardPanel, new Integer(selectedTab).toString());
        for(int i=0;i<roundPanels.size();i++){
            if(i==selectedTab){
                ((RoundPanel)roundPanels.get(i)).setColor(color);
            }else{
                ((RoundPanel)roundPanels.get(i)).setColor(Color.white);
            }
            ((Component)roundPanels.get(i)).repaint();
        }
    }
    
    
}
