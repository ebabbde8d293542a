/*
 * Builds the wizard's last page as one multi-line label holding the summary text from the resource
 * bundle. The label is pinned to the top of the page and stretched across its width.
 */
package oracle.adf.dt.security;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.ide.controls.JMultiLineLabel;

/**
 * Last wizard page. It only tells what Finish does; the model is written by the wizard's commit
 * listener.
 */
class SummaryPanel extends AdfSecurityPanel
{
  private GridBagLayout mainLayout;
  private JMultiLineLabel pageDescription;

  private void initFields()
  {
    mainLayout = new GridBagLayout();
    pageDescription = new JMultiLineLabel();
  }

  SummaryPanel()
  {
    initFields();
    try
    {
      // initFields must run first so that the layout and label exist here. A failure while laying
      // out is only printed, so the wizard still gets a page object, though possibly an empty one.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.setLayout(mainLayout);
    pageDescription.setText(AdfSecurityARB.getString(AdfSecurityARB.SUMMARY_TEXT));
    // Weights of 1.0 give this single cell all spare space. NORTH with HORIZONTAL fill keeps the
    // text at the top at full width, and the inset leaves 15 pixels under it.
    this.add(pageDescription, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), 0, 0));
  }
}
