/*
 * Builds and runs the ADF security wizard as a state machine of steps: welcome, authentication,
 * JAAS provider, XML or LDAP settings, login configuration, web roles and summary. runWizard ties
 * each Step to its panel class and help topic. It then creates an AdfSecurityModel from the IDE
 * context and shares it with the panels through a Namespace under KEY_MODEL. When the wizard
 * commits, a listener calls the model's commit. The model stays reachable through getModel, so the
 * command can read the affected nodes after the dialog returns.
 */
package oracle.adf.dt.security;

import java.awt.Component;
import java.awt.Dialog;

import javax.swing.ImageIcon;

import oracle.adf.dt.security.resource.AdfSecurityARB;
import oracle.bali.ewt.wizard.WizardDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.panels.ApplyEvent;
import oracle.ide.panels.CommitListener;
import oracle.ide.panels.TraversalException;
import oracle.ide.util.Namespace;
import oracle.ide.wizard.FSM;
import oracle.ide.wizard.FSMBuilder;
import oracle.ide.wizard.FSMInvalidException;
import oracle.ide.wizard.FSMWizard;
import oracle.ide.wizard.Step;
import oracle.ide.wizard.WelcomePanel;

public final class AdfSecurityWizard
{
  public AdfSecurityWizard(Context context)
  {
    initWizardImage();
    m_context = context;
  }
  
  public boolean runWizard(Component component)
  {
    FSMBuilder fsmbuilder = new FSMBuilder();
    String title = AdfSecurityARB.getString(AdfSecurityARB.WIZARD_TITLE);
    String welcomeText = AdfSecurityARB.getString(AdfSecurityARB.WIZARD_WELCOME);
    String welcomeDetails = AdfSecurityARB.getString(AdfSecurityARB.WIZARD_INSTRUCTIONS);
    // The welcome step is the start state, and it is followed by authentication.
    fsmbuilder.newStartState(WelcomePanel.newStep(title, welcomeText, welcomeDetails, AdfSecurityWizard.class.getName(), "f1_adfsecuritywelcome_html"), STATE_AUTHENTICATION);
    String authenticationTitle = AdfSecurityARB.getString(AdfSecurityARB.AUTHENTICATION_PANEL);
    Step authenticationStep = new Step (authenticationTitle, AuthenticationPanel.class, "f1_adfsecurityauthentication_html");
    // Each newState names a state, its step and the state that follows it; each addStateTrans then
    // adds a named transition from that state, so authentication can go on to JAAS or straight to
    // the summary.
    fsmbuilder.newState(STATE_AUTHENTICATION, authenticationStep, STATE_JAAS);
    fsmbuilder.addStateTrans(TRANS_AUTH_TO_JAAS, STATE_JAAS);
    fsmbuilder.addStateTrans(TRANS_AUTH_TO_SUMMARY, STATE_SUMMARY);
    String jaasTitle = AdfSecurityARB.getString(AdfSecurityARB.JAZN_PANEL);
    Step jaasStep = new Step (jaasTitle, JaasProviderPanel.class, "f1_adfsecurityjaasprovider_html");
    fsmbuilder.newState(STATE_JAAS, jaasStep, STATE_XML);
    fsmbuilder.addStateTrans(TRANS_JAAS_TO_XML, STATE_XML);
    // From JAAS the path splits into XML or LDAP settings; both branches then go on to login or
    // jump to the summary.
    fsmbuilder.addStateTrans(TRANS_JAAS_TO_LDAP, STATE_LDAP);
    String xmlTitle = AdfSecurityARB.getString(AdfSecurityARB.XML_PANEL);
    Step xmlStep = new Step (xmlTitle, XmlSettingsPanel.class, "f1_adfsecurityxmlsettings_html");
    fsmbuilder.newState(STATE_XML, xmlStep, STATE_LOGIN);
    fsmbuilder.addStateTrans(TRANS_XML_TO_LOGIN, STATE_LOGIN);
    fsmbuilder.addStateTrans(TRANS_XML_TO_SUMMARY, STATE_SUMMARY);
    String ldapTitle = AdfSecurityARB.getString(AdfSecurityARB.LDAP_PANEL);
    Step ldapStep = new Step (ldapTitle, LdapSettingsPanel.class, "f1_adfsecurityldapsettings_html");
    fsmbuilder.newState(STATE_LDAP, ldapStep, STATE_LOGIN);
    fsmbuilder.addStateTrans(TRANS_LDAP_TO_LOGIN, STATE_LOGIN);
    fsmbuilder.addStateTrans(TRANS_LDAP_TO_SUMMARY, STATE_SUMMARY);
    String loginTitle = AdfSecurityARB.getString(AdfSecurityARB.LOGIN_PANEL);
    Step loginStep = new Step (loginTitle, LoginConfigurationPanel.class, "f1_adfsecuritylogin_html");
    // Login leads on only to web roles, and web roles leads only to the summary.
    fsmbuilder.newState(STATE_LOGIN, loginStep, STATE_WEB_ROLES);
    fsmbuilder.addStateTrans(TRANS_LOGIN_TO_WEB_ROLES, STATE_WEB_ROLES);
    String rolesTitle = AdfSecurityARB.getString(AdfSecurityARB.ROLES_PANEL);
    Step rolesStep = new Step (rolesTitle, RolesPanel.class, "f1_adfsecurityresources_html");
    fsmbuilder.newState(STATE_WEB_ROLES, rolesStep, STATE_SUMMARY);
    fsmbuilder.addStateTrans(TRANS_WEB_ROLES_TO_SUMMARY, STATE_SUMMARY);
    String summaryTitle = AdfSecurityARB.getString(AdfSecurityARB.SUMMARY_PANEL);
    Step summaryStep = new Step (summaryTitle, SummaryPanel.class, "f1_adfsecurityfinish_html");
    // The summary is the final state, and every branch built above ends there.
    fsmbuilder.newFinalState(STATE_SUMMARY, summaryStep);
    boolean result;
    try
    {
        FSM fsm = fsmbuilder.getFSM();
        Namespace namespace = new Namespace();
        // Panels read the model through this namespace key, as AdfSecurityPanel.getModel does.
        m_model = new AdfSecurityModel(m_context);
        namespace.put(KEY_MODEL, m_model);
        // A new model is made on each runWizard call, so getModel returns null until the first
        // call reaches this point.
        FSMWizard fsmwizard = new FSMWizard(fsm, namespace);
        fsmwizard.setWelcomePageAdded(true);
        fsmwizard.setFinishPageAdded(true);
        fsmwizard.setWizardTitle(AdfSecurityARB.getString(AdfSecurityARB.WIZARD_TITLE));
        fsmwizard.setShowStepNumber(true);
        // WIZARD_IMAGE was set in the constructor; it must have loaded, or getImage fails here.
        fsmwizard.updateImage(WIZARD_IMAGE.getImage());
        Dialog ancestorDialog = DialogUtil.getAncestorDialog(component);
        WizardDialog wizarddialog;
        // The wizard dialog is owned by the nearest enclosing dialog of the component if there is
        // one, and otherwise by its enclosing frame.
        if(ancestorDialog != null)
            wizarddialog = fsmwizard.getDialog(ancestorDialog);
        else
            wizarddialog = fsmwizard.getDialog(DialogUtil.getAncestorFrame(component));
        // Only commit does any work here: when the wizard commits, the model applies its changes,
        // while checkCommit, rollback and cancel do nothing.
        fsmwizard.addCommitListener(new CommitListener() {

            public void checkCommit(ApplyEvent applyevent)
                throws TraversalException
            {
            }
            
            public void commit(ApplyEvent applyevent)
                throws TraversalException
            {
                getModel().commit();
            }
            
            public void rollback(ApplyEvent applyevent)
            {
            }
            
            public void cancel(ApplyEvent applyevent)
            {
            }
        });
        // The dialog's boolean result becomes runWizard's return value, and AdfSecurityCommand
        // checks it before reading the affected nodes.
        result = WizardLauncher.runDialog(wizarddialog);
    }
    catch(FSMInvalidException exception)
    {
        exception.printStackTrace();
        assert false : "Unexpected FSMInvalidException";
        // With assertions disabled, an invalid state machine shows up only as the printed stack
        // trace, and runWizard returns false.
        return false;
    }
    return result;
  }
  
  /**
   * Used by AdfSecurityCommand after a successful run and by the commit listener; it returns the
   * model from the latest runWizard call.
   */
  AdfSecurityModel getModel()
  {
    return m_model;
  }
  
  private void initWizardImage()
  {
    // Loaded in the constructor of every instance. The cast requires the WIZARD_IMAGE resource to
    // be an ImageIcon.
    WIZARD_IMAGE = (ImageIcon)AdfSecurityARB.getIcon(AdfSecurityARB.WIZARD_IMAGE);
  }
  
  private Context m_context;
  private ImageIcon WIZARD_IMAGE;
  private AdfSecurityModel m_model;
  /**
   * Created once, from the class name, and used by the menu action, by both controller checks and
   * by the command's constructor.
   */
  public static final int CMD_ID = Ide.createCmdID(AdfSecurityWizard.class.getName());
  /**
   * Namespace key shared by runWizard and AdfSecurityPanel.getModel; both must use this same
   * constant.
   */
  static final String KEY_MODEL = "adfSecurityModel";
  static final String STATE_WELCOME = "welcome";
  /**
   * These state names link each newState to the transitions that target it, so a renamed state
   * must keep its targets in step.
   */
  static final String STATE_AUTHENTICATION = "authentication";
  static final String STATE_JAAS = "jaas";
  static final String STATE_XML = "xml";
  static final String STATE_LDAP = "ldap";
  static final String STATE_LOGIN = "login";
  static final String STATE_WEB_ROLES = "webRoles";
  static final String STATE_SUMMARY = "summary";
  static final String TRANS_AUTH_TO_JAAS = "authenticationToJaas";
  static final String TRANS_AUTH_TO_SUMMARY = "authenticationToSummary";
  static final String TRANS_JAAS_TO_XML = "jaasToXml";
  static final String TRANS_JAAS_TO_LDAP = "jaasToLdap";
  static final String TRANS_XML_TO_LOGIN = "xmlToLogin";
  static final String TRANS_XML_TO_SUMMARY = "xmlToSummary";
  static final String TRANS_LDAP_TO_LOGIN = "ldapToLogin";
  static final String TRANS_LDAP_TO_SUMMARY = "ldapToSummary";
  static final String TRANS_LOGIN_TO_WEB_ROLES = "loginToWebRoles";
  static final String TRANS_LOGIN_TO_SUMMARY = "loginToSummary";
  static final String TRANS_WEB_ROLES_TO_SUMMARY = "webRolesToSummary";
}
