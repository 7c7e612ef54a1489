/*
 * Tests the configuration step by building it the way Starter does, then driving the
 * ConfiguratorFrame's Swing controls with doClick and text setters and reading back the
 * Configuration builder's properties and datasources. A temp folder shared by the class holds
 * maven-metadata.xml and driver jars. A URL stream handler factory maps the path of every https
 * URL onto that folder, so version lists and driver downloads resolve locally. Each test gets a
 * fresh wizard whose showMessage records messages in a list instead of opening dialogs, so tests
 * assert on the exact message sequence.
 */
package org.ow2.jonas.autostart.configurationframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.ow2.jonas.autostart.fullwizard.FullWizard;
import org.ow2.jonas.autostart.fullwizard.FullWizardPanelDescriptor;
import org.ow2.jonas.autostart.starter.Starter;

/**
 * The configuration step, driven through the descriptor that the Starter registers. HTTPS reads are
 * served from a local folder that stands for the Maven repository.
 */
public class ConfiguratorFrameDescriptorTest {

    /**
     * Created once for the class; the https handler reads from it for the rest of the JVM run.
     */
    private static File repository;
    /**
     * Filled by the overridden showMessage; JUnit makes one instance per test, so each test starts
     * with an empty list.
     */
    private final List<String> messages = new ArrayList<String>();
    private FullWizard wizard;
    private ConfiguratorFrameDescriptor descriptor;
    private ConfiguratorFrame frame;

    @BeforeClass
    public static void serveRepository() throws IOException {
        repository = Files.createTempDirectory("repository").toFile();
        // Each pair is a folder prefix and an artifact id. Both artifacts get metadata listing two
        // versions, but only 9.1-901-1.jdbc4 gets a jar.
        for (String[] artifact : new String[][]{{"postgresql/", "postgresql"}, {"mysql/", "mysql-connector-java"}}) {
            // For PostgreSQL this gives maven2/postgresql/postgresql/.
            String folder = "maven2/" + artifact[0] + artifact[1] + "/";
            write(new File(repository, folder + "maven-metadata.xml"), "<metadata><versioning><versions>"
                    + "<version>8.4-701.jdbc4</version><version>9.1-901-1.jdbc4</version></versions></versioning></metadata>");
            write(new File(repository, folder + "9.1-901-1.jdbc4/" + artifact[1] + "-9.1-901-1.jdbc4.jar"), "jar");
        }
        // The stream handler factory can be set only once per JVM, so it is set here in
        // @BeforeClass. Returning null for other protocols leaves file: and the rest to the
        // default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(final URL url) throws IOException {
                return new File(repository, url.getPath()).toURI().toURL().openConnection();
            }
        });
    }

    private static File write(final File file, final String text) throws IOException {
        // Parent folders are created first because Files.write does not create them.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes());
        return file;
    }

    @Before
    public void start() {
        Starter starter = new Starter();
        // Anonymous subclass, so messages are recorded rather than shown.
        wizard = new FullWizard(starter) {
            @Override
            public void showMessage(final String message) {
                messages.add(message);
            }
        };
        descriptor = starter.start(wizard);
        // The cast requires the registered descriptor's panel component to be a ConfiguratorFrame.
        frame = (ConfiguratorFrame) descriptor.getPanelComponent();
    }

    private Properties builder() {
        return frame.getConfiguration().getBuilder().getProperties();
    }

    private Properties datasource(final String name) {
        return frame.getConfiguration().getBuilder().getDatasources().get(name);
    }

    /**
     * Fills the fields a save needs, using a URL with no angle brackets; each test chooses the
     * driver source itself.
     */
    private void fill(final String name, final String dbms) {
        frame.getDbms().setSelectedItem(dbms);
        frame.getDatasourceName().setText(name);
        frame.getJndiName().setText("jdbc_" + name);
        frame.getDatasourceUrl().setText("jdbc:db://localhost/" + name);
        frame.getUser().setText("sa");
        frame.getRarLink().setSelectedItem("jdbcDS");
    }

    @Test
    public void nextWritesTheBuilderAndBackFollowsTheSource() {
        FullWizardPanelDescriptor summary = new FullWizardPanelDescriptor();
        summary.setPanelComponent(new JPanel());
        // Registered so a panel exists under the id that next returns.
        wizard.registerWizardPanel("SUMMARY", summary);
        descriptor.setBuildSummaryFrameId("SUMMARY");
        descriptor.setRunningJonasOptionFrameId("RUN");
        assertTrue(frame.isVisible());

        // Asking for the next descriptor is what writes the form into the builder; the asserts
        // below check the defaults of an untouched form.
        wizard.setCurrentPanel(descriptor.getNextPanelDescriptor());
        assertTrue(summary.getPanelComponent().isVisible());
        assertFalse(frame.isVisible());
        // The config button is hidden on the summary, and clicking it returns to the configuration
        // step.
        assertFalse(wizard.getConfigButton().isVisible());
        assertEquals(frame.getConfiguration(), wizard.getConfiguration());
        assertEquals("jrmp", builder().getProperty("protocols"));
        assertEquals("1099", builder().getProperty("jrmp.port"));
        assertNull(builder().getProperty("irmi.port"));
        assertEquals("9000", builder().getProperty("web.http.port"));
        assertNull(builder().getProperty("web.https.port"));
        assertEquals("16010", builder().getProperty("jms.port"));
        assertEquals("sa", builder().getProperty("hsqldb.user"));
        wizard.getConfigButton().doClick(0);
        assertTrue(frame.isVisible());

        descriptor.setGettingJonasFieldFromWebsiteFrameId("WEB");
        descriptor.setGettingJonasFieldFromDiskFrameId("DISK");
        descriptor.setGettingJonasFieldFromZipFileFrameId("ZIP");
        descriptor.setLicenseFrameId("LICENSE");
        List<Object> back = new ArrayList<Object>();
        // Current frames 0, 1 and 2 lead back to WEB, DISK and ZIP; frame 3 falls back to WEB.
        for (int source = 0; source < 4; source++) {
            wizard.setCurrentFrame(source);
            back.add(descriptor.getBackPanelDescriptor());
        }
        assertEquals(Arrays.asList("WEB", "DISK", "ZIP", "WEB"), back);
        // When the step is called from the starter frame, back goes to LICENSE and next goes to
        // RUN instead of the summary.
        descriptor.setCallFromStarterFrame(true);
        assertEquals("LICENSE", descriptor.getBackPanelDescriptor());
        assertEquals("RUN", descriptor.getNextPanelDescriptor());
    }

    @Test
    public void optionsServicesAndJmsLists() {
        // Each checkbox's parent holds, at index 1, the component that the box shows or hides.
        for (JCheckBox box : new JCheckBox[]{frame.getUseSsl(), frame.getCbJrmp(), frame.getCbIrmi(),
            frame.getCbIiop(), frame.getCbLmi()}) {
            boolean ticked = box.isSelected();
            for (int click = 0; click < 3; click++) {
                // Visibility flips with each click: a box that starts unticked expects hidden,
                // shown, hidden for clicks 0, 1 and 2. After three clicks every box ends flipped
                // once.
                assertEquals(ticked ^ click % 2 == 1, box.getParent().getComponent(1).isVisible());
                box.doClick(0);
            }
        }
        descriptor.getNextPanelDescriptor();
        // jrmp, on by default, drops out and the other three protocols join; turning SSL on adds
        // the HTTPS port 9043.
        assertEquals("irmi,iiop,lmi", builder().getProperty("protocols"));
        assertEquals("9043", builder().getProperty("web.https.port"));

        frame.getJbDeselectAll().doClick(0);
        descriptor.getNextPanelDescriptor();
        // Deselect all leaves an empty string, not a missing property.
        assertEquals("", builder().getProperty("services"));
        frame.getJbSelectAll().doClick(0);
        descriptor.getNextPanelDescriptor();
        assertEquals("jtm,db,dbm,security,resource,jms,ejb2,ejb3,web,ear,depmonitor,mail,ws",
                builder().getProperty("services"));

        // Adds q2, q1, an empty name and a duplicate q1. The list ends sorted with two entries, so
        // blanks and duplicates are refused, and a refused duplicate stays in the text field.
        for (String queue : new String[]{"q2", "q1", "", "q1"}) {
            frame.getJmsQueues().setText(queue);
            frame.getJbAddJmsQueues().doClick(0);
        }
        assertEquals(Arrays.asList("q1", "q2"), frame.getJmsQueuesItems());
        assertEquals(2, frame.getJmsQueuesList().getModel().getSize());
        assertEquals("q1", frame.getJmsQueues().getText());
        // After sorting, index 0 is q1, so removing it leaves q2.
        frame.getJmsQueuesList().setSelectedIndex(0);
        frame.getJbRemoveJmsQueues().doClick(0);
        assertEquals(Arrays.asList("q2"), frame.getJmsQueuesItems());
        frame.getJmsTopics().setText("t1");
        frame.getJbAddJmsTopics().doClick(0);
        // An accepted add clears the text field.
        assertEquals("", frame.getJmsTopics().getText());
        descriptor.getNextPanelDescriptor();
        assertEquals("t1", builder().getProperty("jms.topics"));
        frame.getJmsTopicsList().setSelectedIndex(0);
        frame.getJbRemoveJmsTopics().doClick(0);
        assertEquals(0, frame.getJmsTopicsList().getModel().getSize());
    }

    @Test
    public void dbmsFillsVersionsAndDefaultsAndDriverSourcesEnableTheirFields() {
        // Selecting PostgreSQL loads both versions from the served metadata, defaults to the last
        // one, 9.1-901-1.jdbc4, and fills in its URL template and mapper.
        frame.getDbms().setSelectedItem("PostgreSQL");
        assertEquals(2, frame.getDriverVersionComboBox().getItemCount());
        assertEquals("9.1-901-1.jdbc4", frame.getDriverVersionTextField().getText());
        assertEquals("jdbc:postgresql://<host>:<port>/<database>", frame.getDatasourceUrl().getText());
        assertEquals("rdb.postgres", frame.getDatasourceMapper().getText());
        frame.getDriverVersionComboBox().setSelectedIndex(0);
        assertEquals("8.4-701.jdbc4", frame.getDriverVersionTextField().getText());
        // Switching to HSQLDB empties both version widgets and sets its driver class.
        frame.getDbms().setSelectedItem("HSQLDB");
        assertEquals(0, frame.getDriverVersionComboBox().getItemCount());
        assertEquals("", frame.getDriverVersionTextField().getText());
        assertEquals("org.hsqldb.jdbcDriver", frame.getDatasourceClassName().getText());

        // Each of the three driver-source radio buttons enables its own fields and disables the
        // others.
        assertTrue(frame.getJdbcDriverPath().isEnabled());
        frame.getDownloadJdbcFromUrl().doClick(0);
        assertTrue(frame.getJdbcDriverUrl().isEnabled());
        assertFalse(frame.getJdbcDriverPath().isEnabled());
        frame.getDownloadJdbcFromVersion().doClick(0);
        assertTrue(frame.getDriverVersionComboBox().isEnabled());
        assertFalse(frame.getJdbcDriverUrl().isEnabled());
        frame.getCopyJdbc().doClick(0);
        assertTrue(frame.getJbBrowseJdbc().isEnabled());
        assertFalse(frame.getDriverVersionTextField().isEnabled());
    }

    @Test
    public void saveChecksTheFormAndFetchesTheDriver() throws IOException {
        // Saving an empty form, then a URL containing <, then a form with no driver gives the
        // three messages in order. Nothing has been copied yet, so there is still no work
        // directory.
        frame.getJbSaveDatasource().doClick(0);
        fill("ds1", "PostgreSQL");
        frame.getDatasourceUrl().setText("jdbc:postgresql://<host>/db");
        frame.getJbSaveDatasource().doClick(0);
        frame.getDatasourceUrl().setText("jdbc:postgresql://localhost/db");
        frame.getJbSaveDatasource().doClick(0);
        assertEquals(Arrays.asList("Set the datasource name !",
                "Database URL contains \"<\" or \">\".\nPlease set a valid URL !",
                "Please set the driver JAR file !"), messages);
        // The resource adapter name field follows the datasource name already typed.
        assertEquals("ds1", frame.getRaName().getText());
        assertNull(wizard.getWorkDirectory());

        File jar = write(new File(repository, "lib/local.jar"), "jar");
        frame.getJdbcDriverPath().setText(jar.getPath());
        // The first successful save creates the work directory and copies the local jar into it.
        // The stored driver path points at the copy, and the form is cleared afterwards.
        frame.getJbSaveDatasource().doClick(0);
        assertEquals(Arrays.asList("ds1"), frame.getJdbcDatasources());
        assertEquals(1, frame.getAdvancedDatasourceList().getModel().getSize());
        File copied = new File(wizard.getWorkDirectory(), "local.jar");
        assertTrue(copied.exists());
        assertEquals(copied.getAbsolutePath(), datasource("ds1").getProperty("Driver path"));
        assertEquals("jdbc_ds1", datasource("ds1").getProperty("JNDI name"));
        assertEquals("", frame.getDatasourceName().getText());
        assertEquals("", frame.getDbms().getSelectedItem());

        fill("ds2", "Oracle");
        frame.getDownloadJdbcFromUrl().doClick(0);
        // A file: URL is read by the default handler and saved into the work directory under its
        // own file name.
        frame.getJdbcDriverUrl().setText(write(new File(repository, "lib/url.jar"), "jar").toURI().toString());
        frame.getJbSaveDatasource().doClick(0);
        assertTrue(new File(wizard.getWorkDirectory(), "url.jar").exists());
        // Downloading by version builds an https URL under maven2, which the handler maps to the
        // served jar; here each datasource is named after its DBMS.
        for (String dbms : new String[]{"PostgreSQL", "MySQL"}) {
            fill(dbms, dbms);
            frame.getDownloadJdbcFromVersion().doClick(0);
            frame.getJbSaveDatasource().doClick(0);
            assertTrue(new File(datasource(dbms).getProperty("Driver path")).exists());
        }
        assertEquals(Arrays.asList("ds1", "ds2", "PostgreSQL", "MySQL"), frame.getJdbcDatasources());

        messages.clear();
        // Three rejected saves follow: a duplicate name, a missing local path, and a relative URL
        // with no protocol. The form keeps ds5, and the list stays at four entries.
        fill("ds1", "HSQLDB");
        frame.getJdbcDriverPath().setText(jar.getPath());
        frame.getJbSaveDatasource().doClick(0);
        fill("ds5", "HSQLDB");
        frame.getJdbcDriverPath().setText(jar.getPath() + ".missing");
        frame.getJbSaveDatasource().doClick(0);
        frame.getDownloadJdbcFromUrl().doClick(0);
        frame.getJdbcDriverUrl().setText("driver.jar");
        frame.getJbSaveDatasource().doClick(0);
        assertEquals(Arrays.asList("Datasource \"ds1\" already exists!", "Unable to get the JDBC driver !",
                "Unable to get the JDBC driver !"), messages);
        assertEquals("ds5", frame.getDatasourceName().getText());
        assertEquals(4, frame.getJdbcDatasources().size());

        // Selecting an existing entry loads it back into the form. Saving it under the same name
        // edits it in place, without adding an entry or raising the duplicate message.
        frame.getDatasourceList().setSelectedIndex(0);
        assertEquals("jdbc_ds1", frame.getJndiName().getText());
        assertEquals("PostgreSQL", frame.getDbms().getSelectedItem());
        assertEquals(copied.getAbsolutePath(), frame.getJdbcDriverPath().getText());
        frame.getJndiName().setText("jdbc_edited");
        frame.getJbSaveDatasource().doClick(0);
        assertEquals("jdbc_edited", datasource("ds1").getProperty("JNDI name"));
        assertEquals(4, frame.getJdbcDatasources().size());
    }

    @Test
    public void selectResetDeleteAndAdvancedConfiguration() {
        // Delete and advanced configuration both require a selected datasource.
        frame.getJbDeleteDatasource().doClick(0);
        frame.getJbAdvancedDsConf().doClick(0);
        assertEquals(Arrays.asList("Please select a datasource !", "Please select a datasource !"), messages);
        // Sets the dbJdbcDriverPath system property for the whole JVM, before two HSQLDB
        // datasources are stored by calling updateBuilderDatasources directly.
        System.setProperty("dbJdbcDriverPath", "driver.jar");
        for (String name : new String[]{"ds1", "ds2"}) {
            fill(name, "HSQLDB");
            frame.updateBuilderDatasources(null);
        }

        // A new datasource gets a minimum pool size of 10.
        assertEquals("10", datasource("ds1").getProperty("Minimum pool size"));
        frame.getDatasourceList().setSelectedIndex(1);
        assertEquals("jdbc_ds2", frame.getJndiName().getText());
        // Reset clears the form and the list selection.
        frame.getJbResetDatasource().doClick(0);
        assertEquals("", frame.getJndiName().getText());
        assertEquals("", frame.getRarLink().getSelectedItem());
        assertNull(frame.getDatasourceList().getSelectedValue());

        frame.getDatasourceList().setSelectedIndex(1);
        // Advanced configuration opens with the same entry selected in the advanced list.
        frame.getJbAdvancedDsConf().doClick(0);
        assertEquals(1, frame.getAdvancedDatasourceList().getSelectedIndex());
        datasource("ds2").setProperty("Minimum pool size", "5");
        // Moving the selection away and back reloads the advanced fields from the builder, so the
        // save keeps 5. Reset then restores the default of 10.
        frame.getAdvancedDatasourceList().setSelectedIndex(0);
        frame.getAdvancedDatasourceList().setSelectedIndex(1);
        frame.getJbSaveAdvancedDsConf().doClick(0);
        assertEquals("5", datasource("ds2").getProperty("Minimum pool size"));
        frame.getJbResetAdvancedDsConf().doClick(0);
        frame.getJbSaveAdvancedDsConf().doClick(0);
        assertEquals("10", datasource("ds2").getProperty("Minimum pool size"));
        assertEquals(1, frame.getDatasourceList().getSelectedIndex());

        // Deleting the selected ds2 removes it from both lists and from the builder's datasources.
        frame.getJbDeleteDatasource().doClick(0);
        assertEquals(Arrays.asList("ds1"), frame.getJdbcDatasources());
        assertEquals(1, frame.getAdvancedDatasourceList().getModel().getSize());
        assertNull(datasource("ds2"));
    }

}
