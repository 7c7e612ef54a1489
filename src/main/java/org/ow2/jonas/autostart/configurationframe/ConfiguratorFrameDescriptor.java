/*
 * Drives the wizard's configuration panel: it builds a ConfiguratorFrame, registers itself as that
 * frame's action and list-selection listener, and routes each button, check box and combo box
 * event back to frame methods by comparing the event source. It validates the datasource form and
 * fetches the chosen JDBC driver into the wizard work directory, downloading it with an Ant Get
 * task or copying it with an Ant Copy task. It also keeps the JMS queue and topic lists sorted and
 * free of duplicates. When the wizard leaves the panel, the frame's values are pushed to the
 * builder and the next or previous panel id is chosen from callFromStarterFrame and the wizard's
 * current frame index.
 */
package org.ow2.jonas.autostart.configurationframe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Copy;
import org.apache.tools.ant.taskdefs.Get;
import org.ow2.jonas.autostart.builder.Builder;
import org.ow2.jonas.autostart.configuration.Configuration;
import org.ow2.jonas.autostart.fullwizard.FullWizardPanelDescriptor;
import org.ow2.jonas.autostart.parser.Parser;
import org.ow2.jonas.autostart.parseurl.ParseUrl;
import org.ow2.jonas.autostart.utility.Utility;

/**
 * This class is a descriptor for the ConfiguratorFrame JPanel.
 *
 */
public class ConfiguratorFrameDescriptor extends FullWizardPanelDescriptor
        implements ActionListener, ListSelectionListener {

    /**
     * The configuratorFrame identifier.
     */
    public static final String IDENTIFIER = "CONFIGURATION_PANEL";
    /**
     * The buildSummaryFrame identifier.
     */
    private String buildSummaryFrameId;
    /**
     * The gettingJonasFieldFromWebsiteFrame identifier.
     */
    private String gettingJonasFieldFromWebsiteFrameId;
    /**
     * The gettingJonasFieldFromDiskFrame identifier.
     */
    private String gettingJonasFieldFromDiskFrameId;
    /**
     * The gettingJonasFieldFromZipFileFrame identifier.
     */
    private String gettingJonasFieldFromZipFileFrameId;
    /**
     * The runningJonasOptionFrame identifier.
     */
    private String runningJonasOptionFrameId;
    /**
     * The licenseFrame identifier.
     */
    private String licenseFrameId;
    /**
     * The builder instance(. @see org.ow2.jonas.autostart.builder.Builder).
     */
    private Builder builder;
    /**
     * The configuratorFrame instance.
     */
    private ConfiguratorFrame configuratorFrame;
    /**
     * The file separator value by the operating system.
     */
    private static final String FILE_SEPARATOR
            = System.getProperty("file.separator");
    /**
     * Whether this panel was reached from the starter frame.
     */
    private boolean callFromStarterFrame;

    /**
     * Creates a new instance of ConfiguratorFrameDescriptor.
     *
     * @param configuration A configuration instance
     *                      (@see org.ow2.jonas.autostart.configuration.Configuration).
     * @param stepId        A step id.
     * @param steps         A step number.
     */
    public ConfiguratorFrameDescriptor(final Configuration configuration,
                                       final int stepId, final int steps) {

        // The frame is created first so the listeners can be attached to its components before the
        // wizard shows it; events from those components then reach actionPerformed and
        // valueChanged below.
        configuratorFrame = new ConfiguratorFrame(configuration, stepId, steps);
        configuratorFrame.addActionListener(this);
        configuratorFrame.addListSelectionListener(this);
        // Registering the identifier and the component lets the wizard look this panel up by
        // IDENTIFIER and display the frame.
        this.setPanelDescriptorIdentifier(IDENTIFIER);
        this.setPanelComponent(configuratorFrame);
        // Navigation defaults to the build path (build summary forward, source frames back) until
        // the wizard sets the flag.
        callFromStarterFrame = false;

    }

    /**
     * Returns the builder.
     *
     * @return The builder instance.
     */
    public Builder getBuilder() {
        return builder;
    }

    /**
     * Returns the buildSummaryFrame identifier.
     *
     * @return A String value of the buildSummaryFrame identifier.
     */
    public String getBuildSummaryFrameId() {
        return buildSummaryFrameId;
    }

    /**
     * Sets the buildSummaryFrame identifier.
     *
     * @param buildSummaryFrameId A String value of the buildSummaryFrame
     *                            identifier.
     */
    public void setBuildSummaryFrameId(final String buildSummaryFrameId) {
        this.buildSummaryFrameId = buildSummaryFrameId;
    }

    /**
     * Check if the call is from StarterFrame.
     *
     * @return A boolean value.
     */
    public boolean isCallFromStarterFrame() {
        return callFromStarterFrame;
    }

    /**
     * Sets the true or false if the call is from StarterFrame.
     *
     * @param callFromStarterFrame A new boolean value.
     */
    public void setCallFromStarterFrame(final boolean callFromStarterFrame) {
        this.callFromStarterFrame = callFromStarterFrame;
    }

    /**
     * The panel ids held by these accessors are only returned by the navigation methods below; any
     * id left unset is returned as null when that branch is taken.
     */
    public String getGettingJonasFieldFromDiskFrameId() {
        return gettingJonasFieldFromDiskFrameId;
    }

    public void setGettingJonasFieldFromDiskFrameId(String gettingJonasFieldFromDiskFrameId) {
        this.gettingJonasFieldFromDiskFrameId = gettingJonasFieldFromDiskFrameId;
    }

    public String getGettingJonasFieldFromWebsiteFrameId() {
        return gettingJonasFieldFromWebsiteFrameId;
    }

    public void setGettingJonasFieldFromWebsiteFrameId(String gettingJonasFieldFromWebsiteFrameId) {
        this.gettingJonasFieldFromWebsiteFrameId = gettingJonasFieldFromWebsiteFrameId;
    }

    public String getGettingJonasFieldFromZipFileFrameId() {
        return gettingJonasFieldFromZipFileFrameId;
    }

    public void setGettingJonasFieldFromZipFileFrameId(String gettingJonasFieldFromZipFileFrameId) {
        this.gettingJonasFieldFromZipFileFrameId = gettingJonasFieldFromZipFileFrameId;
    }

    public String getLicenseFrameId() {
        return licenseFrameId;
    }

    public void setLicenseFrameId(String licenseFrameId) {
        this.licenseFrameId = licenseFrameId;
    }

    public String getRunningJonasOptionFrameId() {
        return runningJonasOptionFrameId;
    }

    public void setRunningJonasOptionFrameId(String runningJonasOptionFrameId) {
        this.runningJonasOptionFrameId = runningJonasOptionFrameId;
    }


    @Override
    public Object getNextPanelDescriptor() {

        // Each section of the form (services, protocols, web container, JMS, HSQL DB) is written
        // to the builder before the configuration is handed to the wizard, so the next panel sees
        // the user's edits.
        configuratorFrame.updateBuilderServices();
        configuratorFrame.updateBuilderProtocols();
        configuratorFrame.updateBuilderWebContainer();
        configuratorFrame.updateBuilderJms();
        configuratorFrame.updateBuilderHsqlDb();
        // The config button is hidden on both forward and back navigation.
        getWizard().getConfigButton().setVisible(false);
        getWizard().setConfiguration(configuratorFrame.getConfiguration());
        // When the panel was reached from the starter frame, the flow goes on to the running
        // options instead of the build summary.
        if (callFromStarterFrame) return runningJonasOptionFrameId;
        return buildSummaryFrameId;

    }

    @Override
    public Object getBackPanelDescriptor() {

        getWizard().getConfigButton().setVisible(false);
        // The starter-frame flag is checked first, so it overrides the current frame index.
        if (callFromStarterFrame) return licenseFrameId;
        // The wizard's current frame index picks which source frame to go back to: 0 is the
        // website frame, 1 the disk frame, 2 the zip file frame; any other value, such as 3, falls
        // back to the website frame.
        if (getWizard().getCurrentFrame() == 0)
            return gettingJonasFieldFromWebsiteFrameId;
        if (getWizard().getCurrentFrame() == 1)
            return gettingJonasFieldFromDiskFrameId;
        if (getWizard().getCurrentFrame() == 2)
            return gettingJonasFieldFromZipFileFrameId;
        return gettingJonasFieldFromWebsiteFrameId;

    }

    /**
     * Does nothing; the panel is shown with whatever state the frame already holds.
     */
    public void aboutToDisplayPanel() {
    }

    private void browseJdbcDriver() {

        final JFileChooser fc = new JFileChooser();
        fc.setDragEnabled(true);
        // The driver path field is the dialog's parent component; cancelling or closing the dialog
        // leaves the field's text unchanged.
        int returnVal = fc.showOpenDialog(configuratorFrame.getJdbcDriverPath());
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            configuratorFrame.getJdbcDriverPath().setText(file.getAbsolutePath());
        }

    }

    /**
     * The main action event method.
     *
     * @param e An Action instance.
     */
    public void actionPerformed(final ActionEvent e) {

        // Dispatch compares the event source by identity with each frame component in turn; the
        // first match wins, and events from components not listed here are ignored.
        if (e.getSource() == configuratorFrame.getUseSsl()) {

            // The SSL and protocol check boxes each show or hide their own group of fields to
            // match the check box's new selected state.
            configuratorFrame.showSslOption(configuratorFrame.getUseSsl().isSelected());

        } else if (e.getSource() == configuratorFrame.getCbJrmp()) {

            configuratorFrame.showJrmpfields(configuratorFrame.getCbJrmp().isSelected());

        } else if (e.getSource() == configuratorFrame.getCbIrmi()) {

            configuratorFrame.showIrmifields(configuratorFrame.getCbIrmi().isSelected());

        } else if (e.getSource() == configuratorFrame.getCbIiop()) {

            configuratorFrame.showIiopfields(configuratorFrame.getCbIiop().isSelected());

        } else if (e.getSource() == configuratorFrame.getCbLmi()) {

            configuratorFrame.showLmifields(configuratorFrame.getCbLmi().isSelected());

        } else if (e.getSource() == configuratorFrame.getJbSelectAll()) {

            // Both buttons share one frame method; the flag decides whether every service is
            // checked or unchecked.
            configuratorFrame.selectDeselectAllServices(true);

        } else if (e.getSource() == configuratorFrame.getJbDeselectAll()) {

            configuratorFrame.selectDeselectAllServices(false);

        } else if (e.getSource() == configuratorFrame.getJbAdvancedDsConf()) {

            // Opening the advanced settings needs a datasource selected in the main list; its
            // index is mirrored to the advanced list so both lists point at the same entry before
            // that datasource's advanced values are loaded.
            if (configuratorFrame.getDatasourceList().getSelectedValue() != null) {
                int selectedIndex = configuratorFrame.getDatasourceList().getSelectedIndex();
                configuratorFrame.getAdvancedDatasourceList().setSelectedIndex(selectedIndex);
                configuratorFrame.openAdvancedDsConfTabbed();
                String dsName = configuratorFrame.getDatasourceList().getSelectedValue().toString();
                configuratorFrame.setDatasourceAdvancedParametersValue(dsName);
            } else {
                getWizard().showMessage("Please select a datasource !");
            }


        } else if (e.getSource() == configuratorFrame.getJbSaveDatasource()) {

            checksSaveDatasource();

        } else if (e.getSource() == configuratorFrame.getJbSaveAdvancedDsConf()) {

            // The index is mirrored back to the main list before saving; with nothing selected in
            // the advanced list, the click does nothing and shows no message.
            if (configuratorFrame.getAdvancedDatasourceList().getSelectedValue() != null) {
                int selectedIndex = configuratorFrame.getAdvancedDatasourceList().getSelectedIndex();
                configuratorFrame.getDatasourceList().setSelectedIndex(selectedIndex);
                String dsName = configuratorFrame.getAdvancedDatasourceList().getSelectedValue().toString();
                configuratorFrame.saveAdvancedDsConfig(dsName);
            }


        } else if (e.getSource() == configuratorFrame.getJbResetDatasource()) {

            // After clearing the form, the driver fields are re-enabled to match whichever driver
            // source option is now selected.
            configuratorFrame.resetDatasourceField();
            configuratorFrame.enabledJdbcDriverFields();

        } else if (e.getSource() == configuratorFrame.getJbResetAdvancedDsConf()) {

            configuratorFrame.resetAdvancedConfigField();

        } else if (e.getSource() == configuratorFrame.getJbDeleteDatasource()) {

            // Deletion works on the name shown in the main list; with nothing selected the user is
            // told to pick a datasource.
            if (configuratorFrame.getDatasourceList().getSelectedValue() != null) {
                int selectedIndex = configuratorFrame.getDatasourceList().getSelectedIndex();
                configuratorFrame.getDatasourceList().setSelectedIndex(selectedIndex);
                String dsName = configuratorFrame.getDatasourceList().getSelectedValue().toString();
                configuratorFrame.deleteDatasource(dsName);
            } else {
                getWizard().showMessage("Please select a datasource !");
            }


        } else if (e.getSource() == configuratorFrame.getJbBrowseJdbc()) {

            browseJdbcDriver();

        } else if (e.getSource() == configuratorFrame.getCopyJdbc()) {

            // Each of the three driver source options calls the same method, so the enabled input
            // fields follow the chosen source.
            configuratorFrame.enabledJdbcDriverFields();


        } else if (e.getSource() == configuratorFrame.getDownloadJdbcFromUrl()) {

            configuratorFrame.enabledJdbcDriverFields();


        } else if (e.getSource() == configuratorFrame.getDownloadJdbcFromVersion()) {

            configuratorFrame.enabledJdbcDriverFields();


        } else if (e.getSource() == configuratorFrame.getDbms()) {

            // A DBMS change refills the driver versions and, for a new entry, the default URL,
            // class name and mapper; a null selection is skipped.
            if (configuratorFrame.getDbms().getSelectedItem() != null) {

                setJdbcDriverVersion();

            }

        } else if (e.getSource() == configuratorFrame.getDriverVersionComboBox()) {

            if (configuratorFrame.getDriverVersionComboBox().getSelectedItem() != null) {

                // The chosen version is copied into the text field, which is the value
                // getJdbcDriver reads when the datasource is saved.
                configuratorFrame.getDriverVersionTextField().setText(
                        configuratorFrame.getDriverVersionComboBox().getSelectedItem().toString());

            }

        } else if (e.getSource() == configuratorFrame.getJbAddJmsQueues()) {

            addJmsQueuesToList();

        } else if (e.getSource() == configuratorFrame.getJbAddJmsTopics()) {

            addJmsTopicsToList();

        } else if (e.getSource() == configuratorFrame.getJbRemoveJmsQueues()) {

            // Removal only runs when an item is selected, which removeJmsQueuesFromList and
            // removeJmsTopicsFromList rely on.
            if (configuratorFrame.getJmsQueuesList().getSelectedValue() != null)
                removeJmsQueuesFromList();

        } else if (e.getSource() == configuratorFrame.getJbRemoveJmsTopics()) {

            if (configuratorFrame.getJmsTopicsList().getSelectedValue() != null)
                removeJmsTopicsFromList();

        }

    }

    /**
     * Value change method.
     *
     * @param e A ListSelectionEvent instance.
     */
    public void valueChanged(final ListSelectionEvent e) {

        String dsName = "";

        // Selecting an entry in either list reloads the matching form (basic fields or advanced
        // parameters) from that datasource's stored values; events with no selection change
        // nothing.
        if (e.getSource() == configuratorFrame.getDatasourceList()) {

            if (configuratorFrame.getDatasourceList().getSelectedValue() != null) {
                dsName = configuratorFrame.getDatasourceList().getSelectedValue().toString();
                configuratorFrame.setDatasourceFieldsValue(dsName);
            }

        } else if (e.getSource() == configuratorFrame.getAdvancedDatasourceList()) {

            if (configuratorFrame.getAdvancedDatasourceList().getSelectedValue() != null) {
                dsName = configuratorFrame.getAdvancedDatasourceList().getSelectedValue().toString();
                configuratorFrame.setDatasourceAdvancedParametersValue(dsName);
            }

        }

    }


    /**
     * Puts the chosen JDBC driver into the wizard work directory, either by downloading it (from a
     * typed URL or from a version) or by copying a local file. It then stores the resulting path
     * in the "dbJdbcDriverPath" system property. Returns false when the URL is malformed, its check fails or the
     * local file does not exist; otherwise returns whether the file is now present in the work
     * directory.
     */
    private boolean copyJdbcDriverToWorkdirectory() {

        String file = "";

        File workdir = getWizard().getWorkDirectory();

        // A work directory is created on demand, and the field is read again so the code below
        // uses the newly created directory.
        if (workdir == null) {

            getWizard().getStarter().createTmpWorkDirectory();

        }

        workdir = getWizard().getWorkDirectory();

        // Any source other than a local copy means a download: the URL is either typed in or built
        // from the DBMS and version.
        if (!configuratorFrame.getCopyJdbc().isSelected()) {

            Get get = new Get();
            Project project = new Project();
            String driverUrl = "";

            // If neither download option is selected, driverUrl stays empty; new URL("") then
            // throws MalformedURLException, which is caught below and makes the method return
            // false.
            if (configuratorFrame.getDownloadJdbcFromUrl().isSelected()) {

                driverUrl = configuratorFrame.getJdbcDriverUrl().getText();

            } else if (configuratorFrame.getDownloadJdbcFromVersion().isSelected()) {

                String driverVersion = configuratorFrame.getDriverVersionTextField().getText();
                driverUrl = getJdbcUrl(configuratorFrame.getDbms().getSelectedItem().toString(), driverVersion);

            }

            try {

                // The connection check runs before the download, so an unreachable URL returns
                // false and no file is written.
                if (!Utility.testConnexionURL(new URL(driverUrl))) {

                    return false;
                }


                try {

                    get.setSrc(new URL(driverUrl));

                } catch (MalformedURLException ex) {
                    ex.getMessage();
                }
                file = driverUrl.substring(driverUrl.lastIndexOf("/") + 1);
                get.setDest(new File(workdir.getAbsolutePath(), file));
                // The Get task is bound to a fresh Ant Project before it runs, since it is used
                // outside an Ant build.
                get.setProject(project);
                get.execute();

            } catch (MalformedURLException ex) {
                Logger.getLogger(ConfiguratorFrameDescriptor.class.getName()).log(Level.SEVERE, ex.getMessage());
                return false;
            }

        } else {

            String driverPath = configuratorFrame.getJdbcDriverPath().getText();

            // A missing local file returns false before any copy is attempted.
            if (!new File(driverPath).exists()) {

                return false;

            }

            Copy copy = new Copy();
            copy.setFile(new File(driverPath));
            copy.setTodir(workdir);
            copy.execute();
            // The copied file keeps its name, taken after the last platform separator:
            // "/opt/lib/driver.jar" gives "driver.jar" on a system whose separator is "/".
            file = driverPath.substring(driverPath.lastIndexOf(FILE_SEPARATOR) + 1);

        }

        // The property is set before the existence check, so it names the expected path even when
        // the method then returns false.
        System.setProperty("dbJdbcDriverPath",
                workdir.getAbsolutePath() + FILE_SEPARATOR + file);

        return new File(workdir, file).exists();

    }

    /**
     * Builds a download URL for the driver: the DBMS name is matched case-insensitively by
     * substring, so "PostgreSQL 8" picks the PostgreSQL repository. Names matching neither
     * database give "", which makes the caller's URL creation fail. Otherwise a Parser over the
     * repository's maven-metadata.xml and a ParseUrl with the repository base and ".jar" suffix
     * resolve the URL for the given version.
     */
    private static String getJdbcUrl(String datasourceName, String version) {

        Parser parser = null;
        ParseUrl parseurl = null;

        if (!datasourceName.toLowerCase().contains("postgresql") &&
            !datasourceName.toLowerCase().contains("mysql")) return "";
        if (datasourceName.toLowerCase().contains("postgresql")) {
            parser = new Parser("https://repo1.maven.org/maven2/postgresql/postgresql/maven-metadata.xml",
                    "", "JOnAS");
            parseurl = new ParseUrl(parser,
                    "https://repo1.maven.org/maven2/postgresql/postgresql/",
                    ".jar");
        } else if (datasourceName.toLowerCase().contains("mysql")) {
            parser = new Parser("https://repo1.maven.org/maven2/mysql/mysql-connector-java/maven-metadata.xml",
                    "", "JOnAS");
            parseurl = new ParseUrl(parser,
                    "https://repo1.maven.org/maven2/mysql/mysql-connector-java/",
                    ".jar");
        }

        return parseurl.getUrl(version);
    }

    /**
     * Refreshes the driver version choices when the DBMS changes. Unlike getJdbcUrl, this needs
     * the lowercased name to equal "postgresql" or "mysql" exactly, so "MySQL" matches but "MySQL
     * 5" falls to the else branch and clears the versions.
     */
    private void setJdbcDriverVersion() {

        String dbms = configuratorFrame.getDbms().getSelectedItem().toString().toLowerCase();

        if (dbms.equals("postgresql") || dbms.equals("mysql")) {

            Parser parser = null;

            if (dbms.contains("postgresql")) {
                parser = new Parser("https://repo1.maven.org/maven2/postgresql/postgresql/maven-metadata.xml",
                        "", "JOnAS");
            } else if (dbms.contains("mysql")) {
                parser = new Parser("https://repo1.maven.org/maven2/mysql/mysql-connector-java/maven-metadata.xml",
                        "", "JOnAS");
            }

            // The combo box is emptied before it is refilled, so versions from a previously chosen
            // DBMS never remain.
            configuratorFrame.getDriverVersionComboBox().removeAllItems();

            for (String version : parser.getAllLatestVersions()) {
                configuratorFrame.getDriverVersionComboBox().addItem(version);
            }

            // The last entry is preselected: with versions [a, b, c] the item count is 3 and index
            // 2, "c", is chosen and copied into the text field.
            configuratorFrame.getDriverVersionComboBox().setSelectedIndex(
                    configuratorFrame.getDriverVersionComboBox().getItemCount() - 1);

            configuratorFrame.getDriverVersionTextField().setText(
                    configuratorFrame.getDriverVersionComboBox().getSelectedItem().toString());

        } else {

            configuratorFrame.getDriverVersionComboBox().removeAllItems();
            configuratorFrame.getDriverVersionTextField().setText("");

        }

        // Defaults are filled only when no datasource is selected in the list, so editing an
        // existing entry keeps its URL, class name and mapper.
        if (configuratorFrame.getDatasourceList().getSelectedValue() == null) {
            String datasourceUrl = configuratorFrame.getDatasourceDefaultUrl(
                    configuratorFrame.getDbms().getSelectedItem().toString());
            String className = configuratorFrame.getDatasourceDefaultClassName(
                    configuratorFrame.getDbms().getSelectedItem().toString());
            String mapper = configuratorFrame.getDatasourceDefaultMapper(configuratorFrame.getDbms().getSelectedItem().toString());
            configuratorFrame.getDatasourceUrl().setText(datasourceUrl);
            configuratorFrame.getDatasourceClassName().setText(className);
            configuratorFrame.getDatasourceMapper().setText(mapper);
        }

    }

    /**
     * Returns a two-element array {path or URL, version}. Only the slot for the selected source is
     * filled and the other stays "": a local copy or a URL download fills index 0, a version
     * download fills index 1.
     */
    private String[] getJdbcDriver() {

        String driverPath = "";
        String driverVersion = "";

        if (configuratorFrame.getCopyJdbc().isSelected()) {

            driverPath = configuratorFrame.getJdbcDriverPath().getText();

        } else if (configuratorFrame.getDownloadJdbcFromUrl().isSelected()) {

            driverPath = configuratorFrame.getJdbcDriverUrl().getText();

        } else if (configuratorFrame.getDownloadJdbcFromVersion().isSelected()) {

            driverVersion = configuratorFrame.getDriverVersionTextField().getText();

        }

        return new String[]{driverPath, driverVersion};

    }

    /**
     * Checks run in a fixed order and the first missing or invalid value shows one message and
     * stops the chain; for example, an empty JNDI name is reported even if the URL is also empty.
     */
    private void checksSaveDatasource() {

        String driverPath = getJdbcDriver()[0];
        String driverVersion = getJdbcDriver()[1];
        String dsName = configuratorFrame.getDatasourceName().getText();
        String jndiName = configuratorFrame.getJndiName().getText();
        String rarName = configuratorFrame.getRaName().getText();
        String className = configuratorFrame.getDatasourceClassName().getText();
        String dsUrl = configuratorFrame.getDatasourceUrl().getText();
        String dsMapper = configuratorFrame.getDatasourceMapper().getText();
        String dsUser = configuratorFrame.getUser().getText();
        String rarLink = (String) configuratorFrame.getRarLink().getSelectedItem();
        // Whether the typed name is already known is read before anything changes, and it is used
        // only when adding a new entry.
        boolean exists = configuratorFrame.getJdbcDatasources().contains(dsName);
        String dbmsName = (String) configuratorFrame.getDbms().getSelectedItem();

        boolean isOk = true;

        if (dsName.equals("") ){
            getWizard().showMessage("Set the datasource name !");
            isOk = false;
        } else if (jndiName.equals("") ){
            getWizard().showMessage("Set the jndi name !");
            isOk = false;
        } else if (className.equals("") ){
            getWizard().showMessage("Set the class name !");
            isOk = false;
        } else if (dsMapper.equals("") ){
            getWizard().showMessage("Set the mapper !");
            isOk = false;
        } else if (dsUrl.equals("") ){
            getWizard().showMessage("Set the URL !");
            isOk = false;
        } else if (dsUrl.contains("<") || dsUrl.contains(">")) {
            getWizard().showMessage("Database URL contains \"<\" or \">\".\n" +
                    "Please set a valid URL !");
            isOk = false;
        } else if (dsUser.equals("") ){
            getWizard().showMessage("Set the user name !");
            isOk = false;
        } else if (rarLink.equals("") ){
            getWizard().showMessage("Select the RAR Link !");
            isOk = false;
        } else if (dbmsName.equals("") ){
            getWizard().showMessage("Please select the DBMS !");
            isOk = false;
        } else if (configuratorFrame.getCopyJdbc().isSelected() && driverPath.equals("")) {
            getWizard().showMessage("Please set the driver JAR file !");
            isOk = false;
        } else if (configuratorFrame.getDownloadJdbcFromUrl().isSelected() && driverPath.equals("")) {
            getWizard().showMessage("Please set the driver URL !");
            isOk = false;
        } else if (configuratorFrame.getDownloadJdbcFromVersion().isSelected() && driverVersion.equals("")) {
            getWizard().showMessage("Please set the driver version !");
            isOk = false;
        } else {
            isOk = true;
        }

        // An empty resource adapter name defaults to the datasource name even when validation has
        // failed.
        if (rarName.equals("")) configuratorFrame.getRaName().setText(dsName);

        if (isOk) {

            // Nothing is saved, and the form is kept, when the driver file did not reach the work
            // directory.
            if (!copyJdbcDriverToWorkdirectory()) {
                getWizard().showMessage("Unable to get the JDBC driver !");
                return;
            }

            // With a list selection the save updates that existing datasource under its listed
            // name.
            if (configuratorFrame.getDatasourceList().getSelectedValue() != null) {

                int selectedIndex = configuratorFrame.getDatasourceList().getSelectedIndex();
                configuratorFrame.getDatasourceList().setSelectedIndex(selectedIndex);

                dsName = configuratorFrame.getDatasourceList().getSelectedValue().toString();
                configuratorFrame.updateBuilderDatasources(dsName);


            } else {

                // A new entry whose name already exists is only reported, not saved, although the
                // driver has already been fetched and the form is still cleared below.
                if (exists) {
                    getWizard().showMessage("Datasource \"" + dsName + "\"" + " already exists!");
                } else {
                    configuratorFrame.updateBuilderDatasources(null);
                }

            }

            // The form is cleared after every save attempt that got past the driver check.
            configuratorFrame.resetDatasourceField();

        }

    }

    private void addJmsQueuesToList() {

        String queue = configuratorFrame.getJmsQueues().getText();

        // Empty input is ignored, and a duplicate name leaves both the list and the typed text
        // unchanged.
        if (queue.equals(""))
            return;

        if (!configuratorFrame.getJmsQueuesItems().contains(queue)) {
            configuratorFrame.getJmsQueuesItems().add(queue);
            // The backing list is sorted after each insert and the JList reloaded from a new
            // Vector, so adding "c" to [b, d] shows [b, c, d].
            Collections.sort(configuratorFrame.getJmsQueuesItems());
            configuratorFrame.getJmsQueuesList().setListData(new Vector(configuratorFrame.getJmsQueuesItems()));
            configuratorFrame.getJmsQueues().setText("");
        }

    }

    private void addJmsTopicsToList() {

        String topic = configuratorFrame.getJmsTopics().getText();

        if (topic.equals(""))
            return;

        // Topics follow the same rules as queues: non-empty, unique, sorted, with the input
        // cleared only after a successful add.
        if (!configuratorFrame.getJmsTopicsItems().contains(topic)) {
            configuratorFrame.getJmsTopicsItems().add(topic);
            Collections.sort(configuratorFrame.getJmsTopicsItems());
            configuratorFrame.getJmsTopicsList().setListData(new Vector(configuratorFrame.getJmsTopicsItems()));
            configuratorFrame.getJmsTopics().setText("");
        }

    }

    private void removeJmsQueuesFromList() {

        String queue = configuratorFrame.getJmsQueuesList().getSelectedValue();
        // Removal is by equality with the selected value, and the JList is rebuilt from the
        // updated backing list.
        configuratorFrame.getJmsQueuesItems().remove(queue);
        configuratorFrame.getJmsQueuesList().setListData(new Vector(configuratorFrame.getJmsQueuesItems()));

    }

    private void removeJmsTopicsFromList() {

        String topic = configuratorFrame.getJmsTopicsList().getSelectedValue();
        // The topic removal mirrors the queue removal, using the topic list and its backing items.
        configuratorFrame.getJmsTopicsItems().remove(topic);
        configuratorFrame.getJmsTopicsList().setListData(new Vector(configuratorFrame.getJmsTopicsItems()));

    }

}
