/*
 * Builds a tabbed Swing form for server settings and copies the user's choices into the shared
 * Configuration's Builder. The constructor lays out every tab. An outside listener is registered
 * through addActionListener and addListSelectionListener and reaches the controls through the
 * getters. It decides when to call the updateBuilder methods, when to show or hide option fields,
 * and when to load, save or delete datasources. Plain settings go into the Builder's properties
 * under keys such as "web.http.port". Each datasource is a Properties object in the Builder's
 * datasource map, keyed by name, with the form labels as its keys.
 */
package org.ow2.jonas.autostart.configurationframe;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

import org.ow2.jonas.autostart.configuration.Configuration;

/**
 * The configuration step: services, protocols, web container, JMS, HSQLDB, datasources and their
 * advanced configuration, each in a tab. It writes what the user chose into the configuration's
 * Builder.
 */
public class ConfiguratorFrame extends JPanel {

    /**
     * Each service becomes a check box ticked by default; their labels, joined with commas, become
     * the "services" property.
     */
    private static final String[] SERVICES = {"jtm", "db", "dbm", "security", "resource", "jms",
        "ejb2", "ejb3", "web", "ear", "depmonitor", "mail", "ws"};
    /**
     * The advanced datasource parameters: name and default value.
     */
    private static final String[][] ADVANCED = {{"Minimum pool size", "10"}, {"Maximum pool size", "30"},
        {"Connection check level", "0"}, {"Test statement", "SELECT 1"}};
    /**
     * The defaults of each DBMS: URL template, whose "&lt;...&gt;" parts are for the user to
     * replace, driver class name and mapper.
     */
    private static final Map<String, String[]> DBMS_DEFAULTS = Map.of(
        "PostgreSQL", new String[]{"jdbc:postgresql://<host>:<port>/<database>", "org.postgresql.Driver", "rdb.postgres"},
        "MySQL", new String[]{"jdbc:mysql://<host>:<port>/<database>", "com.mysql.jdbc.Driver", "rdb.mysql"},
        "HSQLDB", new String[]{"jdbc:hsqldb:hsql://<host>:<port>/<database>", "org.hsqldb.jdbcDriver", "rdb.hsql"},
        "Oracle", new String[]{"jdbc:oracle:thin:@<host>:<port>:<sid>", "oracle.jdbc.driver.OracleDriver", "rdb.oracle"});
    /**
     * These three strings are both on-screen labels and the keys under which a datasource stores
     * the matching values.
     */
    private static final String RAR_LINK = "RAR link";
    private static final String DBMS = "DBMS";
    private static final String DRIVER_PATH = "Driver path";

    private final Configuration configuration;
    private final JTabbedPane tabs = new JTabbedPane();
    /**
     * Same order as SERVICES, which is also the order of names in the "services" property.
     */
    private final List<JCheckBox> services = new ArrayList<JCheckBox>();
    private final JButton jbSelectAll = new JButton("Select all");
    private final JButton jbDeselectAll = new JButton("Deselect all");
    private final JCheckBox cbJrmp = new JCheckBox("jrmp", true);
    private final JCheckBox cbIrmi = new JCheckBox("irmi");
    private final JCheckBox cbIiop = new JCheckBox("iiop");
    private final JCheckBox cbLmi = new JCheckBox("lmi");
    /**
     * Insertion order fixes both the row order on the Protocols tab and the order of names in the
     * "protocols" property; each box's label plus ".port" is the key of its port.
     */
    private final Map<JCheckBox, JTextField> protocolPorts = new LinkedHashMap<JCheckBox, JTextField>();
    /**
     * Maps each option check box to the panel of fields it hides or shows; only option fills it.
     */
    private final Map<JCheckBox, JPanel> optionFields = new HashMap<JCheckBox, JPanel>();
    private final JComboBox<String> webContainer = new JComboBox<String>(new String[]{"Tomcat", "Jetty"});
    private final JTextField httpPort = new JTextField("9000", 6);
    private final JCheckBox useSsl = new JCheckBox("Use SSL");
    private final JTextField httpsPort = new JTextField("9043", 6);
    private final JTextField jmsPort = new JTextField("16010", 6);
    private final JTextField jmsQueues = new JTextField(15);
    private final JTextField jmsTopics = new JTextField(15);
    /**
     * updateBuilderJms writes these lists, not the text fields or the JLists, so code that adds or
     * removes a queue or topic must change them too.
     */
    private final List<String> jmsQueuesItems = new ArrayList<String>();
    private final List<String> jmsTopicsItems = new ArrayList<String>();
    private final JList<String> jmsQueuesList = new JList<String>();
    private final JList<String> jmsTopicsList = new JList<String>();
    private final JButton jbAddJmsQueues = new JButton("Add");
    private final JButton jbAddJmsTopics = new JButton("Add");
    private final JButton jbRemoveJmsQueues = new JButton("Remove");
    private final JButton jbRemoveJmsTopics = new JButton("Remove");
    private final JTextField hsqldbPort = new JTextField("9001", 6);
    private final JTextField hsqldbUser = new JTextField("sa", 10);
    private final JPasswordField hsqldbPassword = new JPasswordField(10);
    private final JList<String> datasourceList = new JList<String>();
    private final JTextField datasourceName = new JTextField(25);
    private final JTextField jndiName = new JTextField(25);
    private final JTextField raName = new JTextField(25);
    private final JTextField datasourceClassName = new JTextField(25);
    private final JTextField datasourceUrl = new JTextField(25);
    private final JTextField datasourceMapper = new JTextField(25);
    private final JTextField user = new JTextField(25);
    /**
     * Each label is shown on the form and is also the property key in a datasource, so renaming a
     * label changes both the stored keys and the keys that setDatasourceFieldsValue reads back.
     * The password field is held only in this map.
     */
    private final Map<String, JTextComponent> formFields = new LinkedHashMap<String, JTextComponent>();
    /**
     * The empty first entry means nothing is chosen; resetDatasourceField returns to it through
     * index 0.
     */
    private final JComboBox<String> rarLink = new JComboBox<String>(new String[]{"", "jdbcDM", "jdbcDS", "jdbcCP", "jdbcXA"});
    /**
     * Apart from the empty first entry, these names match DBMS_DEFAULTS keys; the empty entry
     * finds no defaults, so the default getters give "".
     */
    private final JComboBox<String> dbms = new JComboBox<String>(new String[]{"", "PostgreSQL", "MySQL", "HSQLDB", "Oracle"});
    private final JRadioButton copyJdbc = new JRadioButton("Copy a driver JAR file", true);
    private final JRadioButton downloadJdbcFromUrl = new JRadioButton("Download the driver from a URL");
    private final JRadioButton downloadJdbcFromVersion = new JRadioButton("Download a driver version");
    private final JTextField jdbcDriverPath = new JTextField(25);
    private final JButton jbBrowseJdbc = new JButton("Browse");
    private final JTextField jdbcDriverUrl = new JTextField(25);
    private final JComboBox<String> driverVersionComboBox = new JComboBox<String>();
    private final JTextField driverVersionTextField = new JTextField(12);
    private final JButton jbSaveDatasource = new JButton("Save");
    private final JButton jbResetDatasource = new JButton("Reset");
    private final JButton jbDeleteDatasource = new JButton("Delete");
    private final JButton jbAdvancedDsConf = new JButton("Advanced configuration");
    private final JList<String> advancedDatasourceList = new JList<String>();
    /**
     * Parallel to ADVANCED: advancedFields[i] edits the parameter named ADVANCED[i][0].
     */
    private final JTextField[] advancedFields = new JTextField[ADVANCED.length];
    private final JButton jbSaveAdvancedDsConf = new JButton("Save");
    private final JButton jbResetAdvancedDsConf = new JButton("Reset");

    /**
     * Creates the configuration panel.
     *
     * @param configuration The configuration whose Builder the panel fills.
     * @param stepId        The step id.
     * @param steps         The step number.
     */
    public ConfiguratorFrame(final Configuration configuration, final int stepId, final int steps) {
        super(new BorderLayout());
        this.configuration = configuration;
        add(new JLabel("Step " + stepId + " of " + steps + ": configuration"), BorderLayout.NORTH);
        add(tabs, BorderLayout.CENTER);

        // Zero rows lets the grid add rows as needed with four columns, so the thirteen services
        // fill four rows.
        JPanel servicesGrid = new JPanel(new GridLayout(0, 4));
        for (String service : SERVICES) {
            JCheckBox box = new JCheckBox(service, true);
            services.add(box);
            servicesGrid.add(box);
        }
        JPanel servicesTab = tab("Services");
        servicesTab.add(servicesGrid);
        servicesTab.add(row(jbSelectAll, jbDeselectAll));

        protocolPorts.put(cbJrmp, new JTextField("1099", 6));
        protocolPorts.put(cbIrmi, new JTextField("1098", 6));
        protocolPorts.put(cbIiop, new JTextField("2001", 6));
        // lmi has no default port, so if it is ticked without a port typed in, "lmi.port" is
        // stored as an empty string.
        protocolPorts.put(cbLmi, new JTextField(6));
        JPanel protocolsTab = tab("Protocols");
        // Only jrmp starts ticked, so only its port row starts visible.
        protocolPorts.forEach((box, port) -> option(protocolsTab, box, "Port", port));

        JPanel webTab = tab("Web container");
        webTab.add(row(new JLabel("Container"), webContainer));
        webTab.add(row(new JLabel("HTTP port"), httpPort));
        // The HTTPS port row stays hidden until SSL is ticked and showSslOption(true) is called.
        option(webTab, useSsl, "HTTPS port", httpsPort);

        JPanel jmsTab = tab("JMS");
        jmsTab.add(row(new JLabel("Port"), jmsPort));
        jmsTab.add(row(new JLabel("Queue"), jmsQueues, jbAddJmsQueues, jbRemoveJmsQueues));
        jmsTab.add(row(new JScrollPane(jmsQueuesList)));
        jmsTab.add(row(new JLabel("Topic"), jmsTopics, jbAddJmsTopics, jbRemoveJmsTopics));
        jmsTab.add(row(new JScrollPane(jmsTopicsList)));

        JPanel hsqldbTab = tab("HSQLDB");
        hsqldbTab.add(row(new JLabel("Port"), hsqldbPort));
        hsqldbTab.add(row(new JLabel("User"), hsqldbUser));
        hsqldbTab.add(row(new JLabel("Password"), hsqldbPassword));

        formFields.put("Name", datasourceName);
        formFields.put("JNDI name", jndiName);
        formFields.put("Resource adapter name", raName);
        formFields.put("Class name", datasourceClassName);
        formFields.put("URL", datasourceUrl);
        formFields.put("Mapper", datasourceMapper);
        formFields.put("User", user);
        formFields.put("Password", new JPasswordField(25));
        // The group allows only one driver source at a time; copying a JAR is the default.
        ButtonGroup driverSource = new ButtonGroup();
        driverSource.add(copyJdbc);
        driverSource.add(downloadJdbcFromUrl);
        driverSource.add(downloadJdbcFromVersion);
        JPanel datasourcesTab = tab("Datasources");
        datasourcesTab.add(row(new JScrollPane(datasourceList)));
        datasourcesTab.add(row(new JLabel(DBMS), dbms));
        // Form rows follow formFields' insertion order, Name first and Password last.
        formFields.forEach((label, field) -> datasourcesTab.add(row(new JLabel(label), field)));
        datasourcesTab.add(row(new JLabel(RAR_LINK), rarLink));
        datasourcesTab.add(row(copyJdbc, jdbcDriverPath, jbBrowseJdbc));
        datasourcesTab.add(row(downloadJdbcFromUrl, jdbcDriverUrl));
        datasourcesTab.add(row(downloadJdbcFromVersion, driverVersionComboBox, driverVersionTextField));
        datasourcesTab.add(row(jbSaveDatasource, jbResetDatasource, jbDeleteDatasource, jbAdvancedDsConf));
        // The prototype sizes the combo box to fit a version string of this length while it still
        // has no items.
        driverVersionComboBox.setPrototypeDisplayValue("9.1-901-1.jdbc4");
        // Enables only the path field and the Browse button, matching the default copy source.
        enabledJdbcDriverFields();

        // This must stay the last tab added, because openAdvancedDsConfTabbed selects the last
        // index.
        JPanel advancedTab = tab("Advanced");
        advancedTab.add(row(new JScrollPane(advancedDatasourceList)));
        for (int i = 0; i < ADVANCED.length; i++) {
            // Each field starts at its parameter's default, e.g. "10" for the minimum pool size.
            advancedFields[i] = new JTextField(ADVANCED[i][1], 15);
            advancedTab.add(row(new JLabel(ADVANCED[i][0]), advancedFields[i]));
        }
        advancedTab.add(row(jbSaveAdvancedDsConf, jbResetAdvancedDsConf));
    }

    /**
     * Adds a titled tab and returns its inner column panel, to which the rows are added. Placing
     * the column at the north of a BorderLayout keeps the rows at their preferred height at the
     * top instead of spread over the tab's height. The scroll pane lets a tall tab scroll.
     */
    private JPanel tab(final String title) {
        JPanel tab = new JPanel();
        tab.setLayout(new BoxLayout(tab, BoxLayout.Y_AXIS));
        JPanel top = new JPanel(new BorderLayout());
        top.add(tab, BorderLayout.NORTH);
        tabs.addTab(title, new JScrollPane(top));
        return tab;
    }

    /**
     * Puts the components left to right, left aligned, in one new panel.
     */
    private static JPanel row(final JComponent... components) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        for (JComponent component : components) {
            row.add(component);
        }
        return row;
    }

    /**
     * Adds a row holding the check box and a label-plus-field panel. That panel is visible only if
     * the box is ticked at build time; later changes need showOption.
     */
    private void option(final JPanel tab, final JCheckBox box, final String label, final JTextField field) {
        JPanel fields = row(new JLabel(label), field);
        fields.setVisible(box.isSelected());
        optionFields.put(box, fields);
        tab.add(row(box, fields));
    }

    /**
     * The box must have gone through option, or the lookup gives null. revalidate lays the tab out
     * again so the hidden or shown row frees or takes space.
     */
    private void showOption(final JCheckBox box, final boolean show) {
        optionFields.get(box).setVisible(show);
        revalidate();
    }

    /**
     * Registers a listener on every button, check box, radio button and combo box that the
     * descriptor handles.
     *
     * @param l The listener.
     */
    public void addActionListener(final ActionListener l) {
        // One listener serves all these controls, so it has to tell them apart by source. The
        // service check boxes, the web container, the RAR link and the form fields get no
        // listener; they are read only when an update method runs.
        for (AbstractButton button : new AbstractButton[]{jbSelectAll, jbDeselectAll, cbJrmp, cbIrmi,
            cbIiop, cbLmi, useSsl, jbAddJmsQueues, jbAddJmsTopics, jbRemoveJmsQueues, jbRemoveJmsTopics,
            copyJdbc, downloadJdbcFromUrl, downloadJdbcFromVersion, jbBrowseJdbc, jbSaveDatasource,
            jbResetDatasource, jbDeleteDatasource, jbAdvancedDsConf, jbSaveAdvancedDsConf,
            jbResetAdvancedDsConf}) {
            button.addActionListener(l);
        }
        dbms.addActionListener(l);
        driverVersionComboBox.addActionListener(l);
    }

    /**
     * Registers a listener on the two datasource lists.
     *
     * @param l The listener.
     */
    public void addListSelectionListener(final ListSelectionListener l) {
        datasourceList.addListSelectionListener(l);
        advancedDatasourceList.addListSelectionListener(l);
    }

    public void showSslOption(final boolean show) {
        showOption(useSsl, show);
    }

    public void showJrmpfields(final boolean show) {
        showOption(cbJrmp, show);
    }

    public void showIrmifields(final boolean show) {
        showOption(cbIrmi, show);
    }

    public void showIiopfields(final boolean show) {
        showOption(cbIiop, show);
    }

    public void showLmifields(final boolean show) {
        showOption(cbLmi, show);
    }

    /**
     * Ticks or unticks every service.
     *
     * @param select true to tick them.
     */
    public void selectDeselectAllServices(final boolean select) {
        // setSelected fires no action event, so ticking all the boxes here does not call the
        // action listener once per box.
        services.forEach(box -> box.setSelected(select));
    }

    /**
     * Joins the labels of ticked boxes with commas in collection order, e.g. jrmp and iiop ticked
     * gives "jrmp,iiop"; none ticked gives "".
     */
    private static String ticked(final Collection<JCheckBox> boxes) {
        return boxes.stream().filter(JCheckBox::isSelected).map(JCheckBox::getText).collect(Collectors.joining(","));
    }

    /**
     * With kept false the key is removed, so a value saved earlier for an option now turned off
     * does not remain in the properties.
     */
    private void put(final String key, final String value, final boolean kept) {
        Properties properties = configuration.getBuilder().getProperties();
        if (kept) {
            properties.setProperty(key, value);
        } else {
            properties.remove(key);
        }
    }

    public void updateBuilderServices() {
        put("services", ticked(services), true);
    }

    public void updateBuilderProtocols() {
        put("protocols", ticked(protocolPorts.keySet()), true);
        // For example, with jrmp ticked and lmi not, "jrmp.port" is set to "1099" and any
        // "lmi.port" is removed.
        protocolPorts.forEach((box, port) -> put(box.getText() + ".port", port.getText(), box.isSelected()));
    }

    public void updateBuilderWebContainer() {
        put("web.container", (String) webContainer.getSelectedItem(), true);
        put("web.http.port", httpPort.getText(), true);
        // The HTTPS port is kept only while SSL is ticked.
        put("web.https.port", httpsPort.getText(), useSsl.isSelected());
    }

    public void updateBuilderJms() {
        put("jms.port", jmsPort.getText(), true);
        // An empty list stores "" rather than removing the key.
        put("jms.queues", String.join(",", jmsQueuesItems), true);
        put("jms.topics", String.join(",", jmsTopicsItems), true);
    }

    public void updateBuilderHsqlDb() {
        put("hsqldb.port", hsqldbPort.getText(), true);
        put("hsqldb.user", hsqldbUser.getText(), true);
        // The password's characters become a String stored as plain text in the properties.
        put("hsqldb.password", new String(hsqldbPassword.getPassword()), true);
    }

    /**
     * Index 0 is the URL template, 1 the driver class and 2 the mapper; e.g. "MySQL" with 2 gives
     * "rdb.mysql". A name with no defaults, such as the empty combo entry, gives "".
     */
    private static String dbmsDefault(final String dbmsName, final int index) {
        String[] defaults = DBMS_DEFAULTS.get(dbmsName);
        return defaults == null ? "" : defaults[index];
    }

    public String getDatasourceDefaultUrl(final String dbmsName) {
        return dbmsDefault(dbmsName, 0);
    }

    public String getDatasourceDefaultClassName(final String dbmsName) {
        return dbmsDefault(dbmsName, 1);
    }

    public String getDatasourceDefaultMapper(final String dbmsName) {
        return dbmsDefault(dbmsName, 2);
    }

    /**
     * Enables the fields of the selected driver source and disables the others.
     */
    public void enabledJdbcDriverFields() {
        // Each field follows its own radio button, so only the chosen source can be edited; call
        // this after any change of source.
        jdbcDriverPath.setEnabled(copyJdbc.isSelected());
        jbBrowseJdbc.setEnabled(copyJdbc.isSelected());
        jdbcDriverUrl.setEnabled(downloadJdbcFromUrl.isSelected());
        driverVersionComboBox.setEnabled(downloadJdbcFromVersion.isSelected());
        driverVersionTextField.setEnabled(downloadJdbcFromVersion.isSelected());
    }

    private Map<String, Properties> datasources() {
        return configuration.getBuilder().getDatasources();
    }

    private void refreshDatasourceLists() {
        // Both lists get a fresh copy of the map's names in insertion order, so later map changes
        // show only after another refresh.
        datasourceList.setListData(new Vector<String>(datasources().keySet()));
        advancedDatasourceList.setListData(new Vector<String>(datasources().keySet()));
    }

    /**
     * Stores the form and the driver path left in the "dbJdbcDriverPath" system property.
     *
     * @param name The saved datasource to update, or null to add one under the typed name.
     */
    public void updateBuilderDatasources(final String name) {
        // With a null name the entry is keyed by the typed Name. If that name is already saved,
        // the existing Properties is reused and overwritten rather than duplicated. An empty typed
        // name still creates an entry, under "".
        Properties datasource = datasources().computeIfAbsent(name == null ? datasourceName.getText() : name,
            key -> new Properties());
        if (name == null) {
            // Only an add sets the advanced parameters, and it sets them to their defaults even
            // when it reuses a saved name. An update by name keeps the values saved from the
            // Advanced tab.
            for (String[] parameter : ADVANCED) {
                datasource.setProperty(parameter[0], parameter[1]);
            }
        }
        // Form values are written under their labels, so the "Name" key holds the typed name even
        // when the entry is keyed by another name.
        formFields.forEach((key, field) -> datasource.setProperty(key, field.getText()));
        datasource.setProperty(RAR_LINK, (String) rarLink.getSelectedItem());
        datasource.setProperty(DBMS, (String) dbms.getSelectedItem());
        // The driver path comes from the system property, not from the path field; if the property
        // is unset, "" is stored.
        datasource.setProperty(DRIVER_PATH, System.getProperty("dbJdbcDriverPath", ""));
        refreshDatasourceLists();
    }

    /**
     * Fills the form from a saved datasource; its driver is the file saved with it.
     *
     * @param name The datasource name.
     */
    public void setDatasourceFieldsValue(final String name) {
        // The name must belong to a saved datasource. Selecting the DBMS fires the registered
        // action listener; the text fields are filled after it, so the form ends up showing the
        // saved values.
        Properties datasource = datasources().get(name);
        rarLink.setSelectedItem(datasource.getProperty(RAR_LINK));
        dbms.setSelectedItem(datasource.getProperty(DBMS));
        formFields.forEach((key, field) -> field.setText(datasource.getProperty(key)));
        // Only a driver path is saved, so the source goes back to copying a JAR, with that path in
        // the field.
        copyJdbc.setSelected(true);
        jdbcDriverPath.setText(datasource.getProperty(DRIVER_PATH));
        enabledJdbcDriverFields();
    }

    /**
     * Empties the form, puts the combos and the driver source back to their defaults and clears
     * the datasource list's selection.
     */
    public void resetDatasourceField() {
        // Clearing the selection first can notify the selection listener before the fields are
        // emptied.
        datasourceList.clearSelection();
        formFields.values().forEach(field -> field.setText(""));
        jdbcDriverPath.setText("");
        jdbcDriverUrl.setText("");
        // Index 0 is the empty entry in both combo boxes.
        rarLink.setSelectedIndex(0);
        dbms.setSelectedIndex(0);
        copyJdbc.setSelected(true);
        enabledJdbcDriverFields();
    }

    public void deleteDatasource(final String name) {
        // Removing a name that is not saved changes nothing, but the lists are still rebuilt.
        datasources().remove(name);
        refreshDatasourceLists();
    }

    public void openAdvancedDsConfTabbed() {
        // Relies on the Advanced tab being the last one added.
        tabs.setSelectedIndex(tabs.getTabCount() - 1);
    }

    public void setDatasourceAdvancedParametersValue(final String name) {
        // The name must be saved. A datasource added through updateBuilderDatasources(null) always
        // has all four parameters.
        Properties datasource = datasources().get(name);
        for (int i = 0; i < ADVANCED.length; i++) {
            advancedFields[i].setText(datasource.getProperty(ADVANCED[i][0]));
        }
    }

    public void saveAdvancedDsConfig(final String name) {
        Properties datasource = datasources().get(name);
        for (int i = 0; i < ADVANCED.length; i++) {
            // Text is stored as typed, with no check that the pool sizes or the check level are
            // numbers.
            datasource.setProperty(ADVANCED[i][0], advancedFields[i].getText());
        }
    }

    public void resetAdvancedConfigField() {
        for (int i = 0; i < ADVANCED.length; i++) {
            // Only the fields are reset; the saved datasource keeps its values until
            // saveAdvancedDsConfig runs.
            advancedFields[i].setText(ADVANCED[i][1]);
        }
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public JButton getJbSelectAll() {
        return jbSelectAll;
    }

    public JButton getJbDeselectAll() {
        return jbDeselectAll;
    }

    public JCheckBox getCbJrmp() {
        return cbJrmp;
    }

    public JCheckBox getCbIrmi() {
        return cbIrmi;
    }

    public JCheckBox getCbIiop() {
        return cbIiop;
    }

    public JCheckBox getCbLmi() {
        return cbLmi;
    }

    public JCheckBox getUseSsl() {
        return useSsl;
    }

    public JTextField getJmsQueues() {
        return jmsQueues;
    }

    public JTextField getJmsTopics() {
        return jmsTopics;
    }

    public List<String> getJmsQueuesItems() {
        return jmsQueuesItems;
    }

    public List<String> getJmsTopicsItems() {
        return jmsTopicsItems;
    }

    public JList<String> getJmsQueuesList() {
        return jmsQueuesList;
    }

    public JList<String> getJmsTopicsList() {
        return jmsTopicsList;
    }

    public JButton getJbAddJmsQueues() {
        return jbAddJmsQueues;
    }

    public JButton getJbAddJmsTopics() {
        return jbAddJmsTopics;
    }

    public JButton getJbRemoveJmsQueues() {
        return jbRemoveJmsQueues;
    }

    public JButton getJbRemoveJmsTopics() {
        return jbRemoveJmsTopics;
    }

    public JList<String> getDatasourceList() {
        return datasourceList;
    }

    public List<String> getJdbcDatasources() {
        // Returns a copy, so callers can change it without changing the saved datasources.
        return new ArrayList<String>(datasources().keySet());
    }

    public JTextField getDatasourceName() {
        return datasourceName;
    }

    public JTextField getJndiName() {
        return jndiName;
    }

    public JTextField getRaName() {
        return raName;
    }

    public JTextField getDatasourceClassName() {
        return datasourceClassName;
    }

    public JTextField getDatasourceUrl() {
        return datasourceUrl;
    }

    public JTextField getDatasourceMapper() {
        return datasourceMapper;
    }

    public JTextField getUser() {
        return user;
    }

    public JComboBox<String> getRarLink() {
        return rarLink;
    }

    public JComboBox<String> getDbms() {
        return dbms;
    }

    public JRadioButton getCopyJdbc() {
        return copyJdbc;
    }

    public JRadioButton getDownloadJdbcFromUrl() {
        return downloadJdbcFromUrl;
    }

    public JRadioButton getDownloadJdbcFromVersion() {
        return downloadJdbcFromVersion;
    }

    public JTextField getJdbcDriverPath() {
        return jdbcDriverPath;
    }

    public JButton getJbBrowseJdbc() {
        return jbBrowseJdbc;
    }

    public JTextField getJdbcDriverUrl() {
        return jdbcDriverUrl;
    }

    public JComboBox<String> getDriverVersionComboBox() {
        return driverVersionComboBox;
    }

    public JTextField getDriverVersionTextField() {
        return driverVersionTextField;
    }

    public JButton getJbSaveDatasource() {
        return jbSaveDatasource;
    }

    public JButton getJbResetDatasource() {
        return jbResetDatasource;
    }

    public JButton getJbDeleteDatasource() {
        return jbDeleteDatasource;
    }

    public JButton getJbAdvancedDsConf() {
        return jbAdvancedDsConf;
    }

    public JList<String> getAdvancedDatasourceList() {
        return advancedDatasourceList;
    }

    public JButton getJbSaveAdvancedDsConf() {
        return jbSaveAdvancedDsConf;
    }

    public JButton getJbResetAdvancedDsConf() {
        return jbResetAdvancedDsConf;
    }

}
