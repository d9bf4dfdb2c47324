package components.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * The DB class manages the external database. This includes
 * dynamically creating tables and doing all the insert, update, 
 * and select sql statements. The tables are specific to the 
 * problem domains listed in the properties file.
 * 
 * Currently using Derby database since it is embedded, so you don't have
 * to set up anything other than the properties in the properties file.
 * 
 * The database properties file has a list of the domains, so a "tableNames"
 * property can grab a list of the tables contained within that property.
 * So if you were to say get property "palladiotableNames", a list of the
 * embedded Palladio tables would be returned. This property then has a 
 * property of each table that has the order and the sql to create. Then
 * the insert sql is in a separate property ${DOMAIN}Insert${Table}.
 *
 */
public class DB implements Serializable, IComponentsData {

	/**
	 * Default serial ID...
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Name of the database props file.
	 */
	private static String PROP_FILE = "DBProperties.properties";
	
	/**
	 * Maximum number of tables that could be contained in the database
	 */
	private static int MAX_NUM_TABLES = 10;
	
	/**
	 * The framework, driver and protocol for the database.
	 */
	private String framework, driver, protocol;
	
	/**
	 * Actual database connection,
	 * the database properties,
	 * and the statement
	 */
	private Connection conn;
	/**
	 * conn and stmt are shared by every method; each public method opens a fresh connection into
	 * them and closes it before returning, so no connection stays open between calls.
	 */
	private Properties dbprops;
	private Statement stmt;
	
	/**
	 * Global variables for the db manager
	 */
	private HashMap<String, HashMap<String, String>> tableNames = new HashMap<String, HashMap<String, String>>();
	/**
	 * tableNames is keyed by domain plus table name and maps "create" and "insert" to their SQL;
	 * tableOrder maps a domain to those keys indexed by order number; domains serves only as a set
	 * of valid domain names.
	 */
	private HashMap<String, String[]> tableOrder = new HashMap<String, String[]>();
	private HashMap<String, String> domains = new HashMap<String, String>();
	private EntityManager em;
	private Logger logger = Logger.getLogger(DB.class.getName());
	private String currentDomain;
	/**
	 * loaded is true only while em is usable for the current domain; the data methods act only
	 * when it is true.
	 */
	private boolean loaded;
	
	/**
	 * Debug variable
	 */
	private boolean debug = true;
	
	/**
	 * Constructor for the DB. Finds the properties files
	 * and the connection info for the database.
	 */
	public DB () {
		
		// initialize some of the variables
		this.framework = "embedded";
		this.driver = "org.apache.derby.jdbc.EmbeddedDriver";
		this.protocol = "jdbc:derby:";
		this.loaded = false;
		this.currentDomain = "";
		
		// initialize the database connections
		try {
			// Loads the embedded Derby driver so DriverManager can resolve the jdbc:derby: URL.
			Class.forName(driver).newInstance();
			this.conn = null;
			dbprops = new Properties();
			dbprops.put("user","user725");
			dbprops.put("password","password-placeholder");
				
			// connect to the database
			conn = DriverManager.getConnection(protocol + "725DB;create=true", dbprops);
			stmt = conn.createStatement();
			
			/**
			* Reads the table definitions from the properties file
			*/
			try	{
				//load the properties file
				Properties props = new Properties();
				// The resource is looked up relative to this class's package; a missing file gives
				// a null stream, which makes load throw and ends setup in the Throwable handler
				// with the maps left empty.
				InputStream is = DB.class.getResourceAsStream(PROP_FILE);
				props.load(is);
				
				Properties logProps = new Properties();
				logProps.load(DB.class.getResourceAsStream("log4j.properties"));
				
				// debug logger set up
				logger = Logger.getLogger(DB.class.getName());
				PropertyConfigurator.configure(logProps);
				
				// initialize the hash maps/arrays
				tableNames = new HashMap<String, HashMap<String, String>>();
				domains = new HashMap<String, String>();
				tableOrder = new HashMap<String, String[]>();
				
				// initialize the domain table
				String[] domainList = props.getProperty("domains").split(";");
				
				// make the domains and the table array for each domain
				for (String domain : domainList) {
					domains.put(domain, domain);
					
					// set up the names of the tables with proper order
					String[] tempOrder = new String[MAX_NUM_TABLES];
					String[] tnames = props.getProperty(domain + "tableNames").split(";");
					for (String name : tnames) {
						
						// Items holds the SQL for the table
						HashMap<String, String> items = new HashMap<String, String>();
						
						// Get the sql that is in the properties file, split by ";" for the order number
						String[] each = props.getProperty(domain + name).split(";");
						// The order number must be 1 to MAX_NUM_TABLES-1: slot 0 is never created
						// or dropped, and 10 or more throws out of setup.
						tempOrder[Integer.parseInt(each[0])] = domain + name;
						items.put("create", each[1]);
						
						// must get the insert from the perperties file
						String insert = props.getProperty(domain+"Insert"+name);
						items.put("insert", insert);
						
						// finally put in the hash map of names->sqls
						tableNames.put(domain + name, items); 
					}//end for name
					
					// put the table names in the table order
					this.tableOrder.put(domain, tempOrder);	
				}// end for domain

				// determine if database has been created before
				DatabaseMetaData m = conn.getMetaData();
				ResultSet tables = m.getTables(null, null,"%",null);
				

				// loaded will just check if there are any tables
				if (tables.next()) {
					// Any table at all counts here; whether initialLoad has run is settled by the
					// problemdomain query below.
					this.loaded = true;
				}// end if
				tables.close();
			}// end try
			
			catch (IOException ioe) {
				if (debug) System.out.println("Can't load database properties: "+ioe.toString());
			}// end catch
			
			// The connection is closed once setup is read; every later method opens its own.
			stmt.close();
			conn.close();
		}//end try
		catch (Throwable e) {
			Throwable e1 = e;
			if (debug) System.out.println("exception thrown:");
			
			// print the exception and any chained sql exceptions
			while(e1 != null) {
				System.out.println(e1.toString());
				// Only SQLException carries a chain of further exceptions; any other throwable is
				// printed once.
				e1 = (e1 instanceof SQLException) ? ((SQLException) e1).getNextException() : null;
			}// end while exceptions
			closeConnection();
		}// end catch generic Throwable

		// if the database has been initialized, get the entity manager
		// initialized by getting the current domain, the problem unit
		// that this database exists for and creating the EM manager
		if (this.loaded) {
			try {
				String sql = "select * from problemdomain";
				// Reopened because the setup connection was closed above.
				conn = DriverManager.getConnection(protocol + "725DB;create=true", dbprops);
				stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(sql);
				if (rs.next()) {
					// Column 1 is the persistence unit name and column 2 the domain, matching the
					// row initialLoad inserts.
					String pu = rs.getString(1);
					this.currentDomain = rs.getString(2);
					EntityManagerFactory factory = Persistence.createEntityManagerFactory(pu);
					em = factory.createEntityManager();
				}// end if pu
				else {
					// With no row, currentDomain stays empty, so the data methods will not load
					// anything until initialLoad is called with a domain.
					this.loaded = false;
					if (debug) this.logger.error("Problem getting entity manager created");
				}// end else need to load database
				
				stmt.close();
				conn.close();
			}// end try
			
			// catch a SQL exception which will probably indicate database doesn't exist
			catch (SQLException sqe) {
				this.loaded = false;
				if (debug) this.logger.error("Problem getting entity manager created, need to do initial load: "+sqe.getMessage());
				closeConnection();
			}// end catch
		}// end if loaded
	}// end DB
	
	/**
	 * Gets the value of debug
	 */
	public boolean getDebug() {
		return this.debug;
	}// end getDebug
	
	/**
	 * Sets the value for debug
	 */
	public void setDebug (boolean value) {
		this.debug = value;
	}// end setDebug
	
	/**
	 * Gets the debug value from a char, which is used for
	 * the interface
	 * 
	 * @param onOff char of Y,N
	 */
	public void debug(char onOff) {
		// Any character other than Y or y turns debug off.
		switch(Character.toUpperCase(onOff)){
			case 'N': this.debug=false; break;
			case 'Y': this.debug=true; break;
			default: this.debug=false; break;
		}// end switch
	}
	
	/**
	 * The initialLoad will set up the tables listed in the properties
	 * file for the given domain. if domain does not exist, it will return
	 * false. It also only loads one domain at a time, therefore, it will remove
	 * the previous domain's tables.
	 * 
	 * Sets up the database with the tables listed in the properties file
	 * @return success if loaded correctly
	 */
	public boolean initialLoad(String domain) {
		boolean success = false;
		
		// check that it is a valid domain
		if (domains.get(domain) != null) {
			// Set before the load succeeds, so after a failure the data methods retry initialLoad
			// with this domain on their next call.
			this.currentDomain = domain;
			String sql = "";
		
			try {
				// connect to the database
				conn = DriverManager.getConnection(protocol + "725DB;create=true", dbprops);
				stmt = conn.createStatement();
			
				// drop all the tables just to make sure there are none left open
				DatabaseMetaData m = conn.getMetaData();
				String[] types = { "TABLE" };
				ResultSet tables = m.getTables(null, null,"%",types);
				if (tables.next()) {
					// Tables are dropped from the highest order number down, the reverse of
					// creation order, and for every domain, so a previously loaded domain's tables
					// go too. Failures are ignored because most listed tables will not exist.
					for (int i=MAX_NUM_TABLES-1; i>0; i--) {
						for (String eachDomain : domains.keySet()) {
							if (this.tableOrder.get(eachDomain)[i] != null) {
								try {
									// The table name is the key without its first four characters,
									// so this matches only when domain names are four characters
									// long. getDBInfo relies on the same rule.
									sql =  "drop table " + this.tableOrder.get(eachDomain)[i].substring(4);
									stmt.execute(sql);
								}// end try
							
								// go through and try to delete all tables that could be there
								catch (SQLException e) {
									// do nothing since need to get rid of tables if there, but won't give errors if not
								}// end catch error
							}// end if not null
						}// end for eachDomain
					}// end for i
				}// end if next
				
				try {
					sql = "drop table problemdomain";
					stmt.execute(sql);
				}// end try
				
				catch (SQLException e) {
					// the table may not exist yet
				}// end catch
				
				// create the new tables that exist in the properties file
				for (int i=1; i<MAX_NUM_TABLES && (this.tableOrder.get(this.currentDomain))[i]!=null; i++) {
					// creates the new table
					HashMap<String, String> temp = tableNames.get(this.tableOrder.get(this.currentDomain)[i]);
					// Tables are created from order 1 upward and creation stops at the first empty
					// slot: with orders 1, 2 and 4 only 1 and 2 are created. Each table's insert
					// runs right after its create.
					sql = temp.get("create");
					stmt.execute(sql);
					
					// now inserts the table
					sql = temp.get("insert");
					stmt.execute(sql);
				}// end for i
				
				// create problemdomain table for persistence.xml
				sql = "create table problemdomain (pu varchar(25), name varchar(25))";
				stmt.execute(sql);
				// The persistence unit name "725"+domain+"DataPU" must name a unit in
				// persistence.xml; the constructor reads it back from this row on the next start.
				sql = "insert into problemdomain values ('725"+this.currentDomain+"DataPU','"+this.currentDomain+"')";
				stmt.execute(sql);
				
				// create the entity manager, closing the factory of the one it replaces
				if (em != null) {
					em.getEntityManagerFactory().close();
				}// end if
				EntityManagerFactory factory = Persistence.createEntityManagerFactory("725"+this.currentDomain+"DataPU");
				em = factory.createEntityManager();
				
				this.loaded = true;
				success=true;
				stmt.close();
				conn.close();
			}//try
			
			// catch sql Exceptions
			catch (SQLException e) {
				SQLException se = e;
				while (debug && se != null) {
					System.out.println(se.toString() + " " + sql);
					se = se.getNextException();
				}// while nextexception not null
				this.loaded = false;
				success=false;
				closeConnection();
			}// catch sql Exceptions
		}// end if legit domain
		else {
			System.out.println("Invalid Domain: "+domain);
		}// end else invalid domain
		return success;
	}// end initialLoad

	/**
	 * Adds an object to the database. This is an object that has
	 * a defined table in the database. Returns the success of the
	 * operation.
	 * 
	 * @param values object to add to database
	 * @return success
	 */
	public boolean addData(Object values) {
		boolean success = false;
		
		// load the initial database using the default domain
		// this gets done when the database is created first time
		if (!this.loaded && !this.currentDomain.equals("")) {
			this.initialLoad(currentDomain);
		}// end if
				
		// get the class name... this is the table name
		String className = values.getClass().getSimpleName();
		// The entity's simple class name must equal a table name listed for the current domain, or
		// nothing is added and false is returned.
		if (this.loaded && tableNames.get(this.currentDomain+className) != null) {
			
			// need to make a copy of the objects in case it is an incomplete
			// object
			Object newObj = getCopy(values);
			
			// Check to see that the object does not already exist in the 
			// database, copy the object and get the primary key value
			Object key = getKey(newObj);
			// The class needs a public clone and a public no-argument getKey: without clone newObj
			// is null, and without getKey the key is null, which find rejects.
			Object dupObj = em.find(newObj.getClass(), key);
			
			// only add the object if there is not already an object with
			// the same id
			if(dupObj == null) {
				
				// there is no object with the same id, so add the object
				try {
										
					// Attach the copy to the persistent Manager and commit changes.
					em.getTransaction().begin();
					// Only the copy is handed to the entity manager; the caller's object is left
					// as it was.
					em.merge(newObj);
					em.getTransaction().commit();
					success = true;
				}// end try
				
				catch(Exception e){
					
					success = false;
					// Rollback on an inactive transaction throws, and the catch may be reached
					// after commit has ended it, so rollback is called only while one is active.
					if (em.getTransaction().isActive()) {
						em.getTransaction().rollback();
					}// end if
							
					if (debug) System.out.println("Problem adding object to database: " + e.getMessage());
				}// end catch
			}// end if object not already in database
			
			// object with same key value already exists in database, send an error
			else {
				success = false;
				if (debug) this.logger.error("Object with same id already exists in database: " + newObj.toString());
			}// end else object exists in database
		}// end if loaded and class is in database
			
		return success;
	}// end addData
	
	/**
	 * Updates an object in the database. This is an object that has
	 * a defined table in the database. Returns the success of the
	 * operation.
	 * 
	 * @param values object to add to database
	 * @return success
	 */
	public boolean updateData(Object values) {
		boolean success = false;
		
		// load the initial database using the default domain
		// this gets done when the database is created first time
		if (!this.loaded && !this.currentDomain.equals("")) {
			this.initialLoad(currentDomain);
		}// end if
				
		// get the class name... this is the table name
		String className = values.getClass().getSimpleName();
		if (this.loaded && tableNames.get(this.currentDomain+className) != null) {
			try{
				
				// Attach the object to the persistent Manager and commit changes.
				em.getTransaction().begin();
				// merge also inserts when no row with the entity's key exists, so the object need
				// not be stored already.
				em.merge(values);
				em.getTransaction().commit();		
				success = true;
			}// end try
				
			catch(Exception e){
				
				success = false;
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}// end if
						
				if (debug) logger.error("Problem updating object in database: " + e.getMessage());
			}// end catch

		}// end if loaded
		
		// database was not loaded for some reason
		else {
			if (debug) logger.error("Database can't be loaded and updated");
		}// end else can't be loaded and updated
		
		return success;	
		
	}// end updateData
	
	/**
	 * Retrieves the data from the database based on the where condition given.
	 * Returns an objectList of all the data retrieved.
	 * 
	 * @param what name of the entity to get
	 * @param condition where clause, empty for none
	 * @return list of the objects found
	 */
	public List<Object> getData(String what, String condition) {
	
		// empty list
		List<Object> results = new ArrayList<Object>();
		
		// load the initial database using the default domain
		// this gets done when the database is created first time
		if (!this.loaded && !this.currentDomain.equals("")) {
			this.initialLoad(currentDomain);
		}// end if
				
		// the entity name must be a table of the current domain
		if (this.loaded && tableNames.get(this.currentDomain+what) != null) {
			// This is JPQL on the entity name, not table SQL; the condition must use the alias o,
			// e.g. "o.id = 5" gives "select o from X o  where o.id = 5". The condition must not be
			// null; an empty one returns every row.
			String sql = "select o from "+what+" o ";
			if (!condition.equals("")) {
				sql = sql + " where " + condition;
			}// end if
			Query q = em.createQuery(sql);
			results = q.getResultList();
		}// end if loaded
		
		return results;
	}// end getData
	
	/**
	 * Removes data from the database based on the where condition given.
	 * Returns success in removing it.
	 * 
	 * @param what name of the entity to delete
	 * @param condition where clause, empty for none
	 * @return success
	 */
	public boolean deleteData(String what, String condition) {
		boolean success = false;
		
		// load the initial database using the default domain
		// this gets done when the database is created first time
		if (!this.loaded && !this.currentDomain.equals("")) {
			this.initialLoad(currentDomain);
		}// end if
		
		if (this.loaded && tableNames.get(this.currentDomain+what) != null) {
			// Unlike getData there is no alias, so a condition written with "o." does not fit
			// here. A bulk delete does not update entities already held by em.
			String sql = "delete from "+what;
			if (!condition.equals("")) {
				sql = sql + " where " + condition;
			}// end if
			Query q = em.createQuery(sql);
			try{
				// delete the object from the database
				em.getTransaction().begin();
				int num = q.executeUpdate();
				em.getTransaction().commit();
				if (debug) logger.error(num+" Item(s) deleted: "+sql);
				success = true;
			}// end try
			
			catch(Exception e) {
				success = false;
				if (em.getTransaction().isActive()) {
					em.getTransaction().rollback();
				}// end if
				if (debug) logger.error("Error deleting object from database: "+ e.getMessage());
			}// end catch
		}// end if loaded
		
		// database was not loaded for some reason
		else {
			if (debug) logger.error("Database can't be loaded and data deleted");
		}// end else can't be loaded and deleted
		
		return success;	
	}// end deleteData
	
	/**
	 * Close connections and exit
	 */
	public void finalize() {
		closeConnection();

		// An embedded Derby shutdown signals success by throwing SQLException, so an exception is
		// the normal outcome and no exception means it did not shut down.
		boolean gotSQLExc = false;
		if (this.framework.equals("embedded")) {
			try {
				DriverManager.getConnection("jdbc:derby:;shutdown=true");
			}// end try
			catch (SQLException se) {
				gotSQLExc = true;
				if (debug) this.logger.error(se.getMessage());
			}// end catch
			if (!gotSQLExc) {
				if (debug) this.logger.error("Database did not shut down normally");
			}
			else if (debug) this.logger.error("Database shut down normally");
		}// end if embedded
	}// end finalize
	
	/*********************************************************
	 * 
	 * Helpful methods
	 *
	 ********************************************************/

	/**
	 * Returns the String value of an object, gets the value either
	 * from using a get method or a public field
	 * 
	 * @param obj
	 * @param fld
	 * @param methlist
	 * @param isPublic
	 * @return
	 */
	private String getValue(Object obj, Field fld, Method[] methlist, boolean isPublic) {
		String value = "";
		try {
			// if not public, use the get method
			if (!isPublic) {
				for (int i=0; i<methlist.length; i++){
					Method m = methlist[i];
					// The getter is matched on "get" plus the field name ignoring case, and its
					// result is cast to String, so a non-String field ends in the catch and
					// returns "null". With no matching getter the result is "".
					if (m.getName().toUpperCase().equals(("get" + fld.getName()).toUpperCase())) {
					
						// return the value of the get method
						value = (String) m.invoke(obj);
						break;
					}// end if method name equals fieldname
				}// end for i
			}// end if method is not public
			else {
				value = (String) fld.get(obj);
			}// end else is public
		}// end try
		catch (Exception e) {
			value = "null";
			if (debug) this.logger.error("Error getting value: "+e.getMessage());
		}// end catch
		return value;
	}// end getValue
	
	/**
	 * Sets the value of an object, either using a set method or 
	 * a public field
	 * 
	 * @param obj
	 * @param fld
	 * @param methlist
	 * @param type
	 * @param tempValue
	 * @param isPublic
	 * @return success
	 */
	private boolean setValue(Object obj, Field fld, Method[] methlist, String[] type, String tempValue, boolean isPublic) {
		boolean success = false;
		try {
			// use the method to set the value
			if (!isPublic) {
				for (int i=0; i<methlist.length; i++){
					Method m = methlist[i];
					if (m.getName().toUpperCase().equals(("set" + fld.getName()).toUpperCase())) {
					
						// set the value of the object
						if (type[type.length-1].equals("String")) {
							m.invoke(obj,tempValue);
						}// end if String
						else if (type[type.length-1].equals("char")) {
							m.invoke(obj,tempValue.charAt(0));
						}// end if char
						else if (type[type.length-1].equals("Time")) {
							m.invoke(obj,Time.valueOf(tempValue));
						}// end if time
						else if (type[type.length-1].equals("Date")) {
							m.invoke(obj,Date.valueOf(tempValue));
						}// end if date
						else if (type[type.length-1].equals("double")) {
							m.invoke(obj, new Double(tempValue));
						}// end if double
						else if (debug) {
							this.logger.error("Bad field type: "+fld.getName());
						}// end else if invalid type
																
						// An unknown type still reaches here and returns true with nothing set.
						success = true;
						break;
					}// end if method correct name
					
				}// end for i
			}// end if not public
			else {
				// use the field to set the value
				// set the value of the object
				if (type[type.length-1].equals("String")) {
					fld.set(obj,tempValue);
				}// end if String
				else if (type[type.length-1].equals("char")) {
					fld.set(obj,tempValue.charAt(0));
				}// end if char
				else if (type[type.length-1].equals("Time")) {
					fld.set(obj,Time.valueOf(tempValue));
				}// end if time
				else if (type[type.length-1].equals("Date")) {
					fld.set(obj,Date.valueOf(tempValue));
				}// end if date
				else if (type[type.length-1].equals("double")) {
					fld.set(obj, new Double(tempValue));
				}// end if double
				else if (debug) {
					this.logger.error("Bad field type: "+fld.getName());
				}// end else if invalid type
														
				success = true;
			}// end if is public
		}// end try
		catch (Exception e) {
			success = false;
			if (debug) this.logger.error("Error setting value: "+e.getMessage());
		}// end catch
		
		return success;
	}// end setValue	
	
	/**
	 * Must query the object to get the ID that equals the
	 * primary key value
	 * 
	 * @param obj Object that is using the database
	 */
	private Object getKey(Object obj) {
		Object ret = null;
		
		// get the class
		Class cls = obj.getClass();
		
		// get the method list
		Method[] methlist = cls.getMethods();
		
		for (int i=0; i<methlist.length; i++){
			Method m = methlist[i];
			// Every method named getKey is tried; one with parameters fails invoke and is only
			// logged, and the last successful call wins.
			if (m.getName().equals("getKey")) {
				try {
					ret = m.invoke(obj);				
				}// end try
				
				catch (Exception ex) {
					if (debug) logger.error("Problem getting method getKey: "+ex.getMessage());
				}// end catch
			}// end if getKey
		}// end for i
		
		return ret;
	}// end getKey
	
	
	/**
	 * Given an object, get a copy of the object to add to the database
	 * this avoids errors with adding incomplete objects...
	 * 
	 * Must query the object to copy it using clone
	 * 
	 * @param obj Object that is using the database
	 */
	private Object getCopy(Object obj) {
		Object ret = null;
		
		// get the class
		Class cls = obj.getClass();
		
		// get the method list
		Method[] methlist = cls.getMethods();
		
		for (int i=0; i<methlist.length; i++){
			Method m = methlist[i];
			// Object.clone is protected, so getMethods finds clone only if the class declares a
			// public one; otherwise null is returned.
			if (m.getName().equals("clone")) {
				try {
					ret = m.invoke(obj);				
				}// end try
				
				catch (Exception ex) {
					if (debug) logger.error("Problem getting method clone: "+ex.getMessage());
				}// end catch
			}// end if clone
		}// end for i
		
		return ret;
	}// end getCopy

	/**
	 * Closes the connection, and with it the statement, left open by
	 * a failed statement or at finalize
	 */
	private void closeConnection() {
		if (conn != null) {
			try {
				conn.close();
			}// end try
			catch (Exception me) {
				if (debug) this.logger.error("Error closing database connectino: "+me.toString());
			}// end catch
		}// end if conn is not null
	}// end closeConnection


	/****************************************************************/
	/*                                                              */
	/* The methods below are generic and allow you to run small     */
	/* sql statements directly against the database                */
	/*                                                              */
	/****************************************************************/

	/**
	 * Execute a sql statement that gives as int result
	 */
	public int doUpdInsDel(String sql) {
		// On error 0 is returned, the same as a statement that changed no rows.
		int numChanged = 0;

		try {
			// connect to the database
			conn = DriverManager.getConnection(protocol + "725DB;create=true", dbprops);
			stmt = conn.createStatement();
			stmt.setEscapeProcessing(true);

			// run the query on the database
			numChanged = stmt.executeUpdate(sql);
			stmt.close();
			conn.close();
		}// end try

		// catch a sql exception
		catch(SQLException se) {
			if(debug) {
				logger.error("Error processing query: "+sql+": "+se.getMessage());
			}// end if debug is on
			closeConnection();
		}// end catch

		return numChanged;
	}// end doUpdInsDel
	

	/**
	 * Executes a sql query that adds all the data into a hash map and then adds this to
	 * an array list that is given back to the user.
	 */
	public ArrayList<HashMap<String, String>> getDataWithColNames(String sql) {

		// this is what will be returned
		ArrayList<HashMap<String, String>> rv = new ArrayList<HashMap<String, String>>();

		try {
			// connect to the database
			conn = DriverManager.getConnection(protocol + "725DB;create=true", dbprops);
			stmt = conn.createStatement();
			stmt.setEscapeProcessing(true);

			// run the query on the database
			ResultSet rs = stmt.executeQuery(sql);
			ResultSetMetaData rsmd = rs.getMetaData();
			
			// loop through each record
			int colCount = rsmd.getColumnCount();
			while(rs.next()) {
				HashMap<String, String> row = new HashMap<String, String>();
				for (int i=1; i<=colCount; i++){
					// Keys are column names as the driver reports them, so two columns with the
					// same name keep only the later value; SQL NULL is stored as null.
					row.put(rsmd.getColumnName(i), rs.getString(i));
				}// end for i

				// add the record to the array list
				rv.add(row);
			}// end while
			
			stmt.close();
			conn.close();
		}// end try

		// catch a sql exception
		catch(SQLException se) {
			if(debug) {
				logger.error("Error processing query: "+sql+", "+se.getMessage());
			}// end if debug is on
			closeConnection();
		}// end catch

		return rv;

	}// end getDataWithColNames
	

	/**
	 * Print out the information about the tables in the database
	 */
	public void getDBInfo() {

		try {
			// connect to the database
			conn = DriverManager.getConnection(protocol + "725DB;create=true", dbprops);
			DatabaseMetaData dbmd = this.conn.getMetaData();
			stmt = conn.createStatement();
			stmt.setEscapeProcessing(true);
			
			String sql = "Select * from ";
			
			// run the query on the database
			for (String table : this.tableNames.keySet()) {

				// With an empty currentDomain every key matches.
				if (table.startsWith(this.currentDomain)) {
					ResultSet rs = stmt.executeQuery(sql+table.substring(4));
					ResultSetMetaData rsmd = rs.getMetaData();
					int colCount = rsmd.getColumnCount();
					// The table name is read from column 2, so each table needs at least two
					// columns.
					System.out.println("\n*************\n\n" + 
							"Table Name: " + rsmd.getTableName(2) + "\n");
					System.out.printf("%-25s%-25s%-25s%n", "Name", "Size", "Data Type");
					System.out.printf("%-25s%-25s%-25s%n", this.getUnderline("Name"), this.getUnderline("Size"), this.getUnderline("Data Type"));

					for (int i=0; i<colCount; i++){
						System.out.printf("%-25s%-25s%-25s%n", rsmd.getColumnName(i+1), rsmd.getColumnDisplaySize(i+1), rsmd.getColumnTypeName(i+1));
					}// end for i
					System.out.println("");

					// Upper-cased because Derby stores unquoted identifiers in upper case.
					rs=dbmd.getPrimaryKeys(null, null, table.substring(4).toUpperCase());

					while (rs.next()) {
						System.out.println("Primary Key: " + rs.getString("COLUMN_NAME"));
					}// end while next
					System.out.println("");

					// Exported keys are the foreign keys in other tables that point at this table.
					rs=dbmd.getExportedKeys(null, null, table.substring(4).toUpperCase());
				
					while (rs.next()) {
						System.out.println("Foreign Key: Table[" + rs.getString("FKTABLE_NAME") + 
								"] Column[" + rs.getString("FKCOLUMN_NAME") + "]");
					}// end while next foreign key
						
					rs.close();
				}// end if startsWith current domain

			}// end for table
			
			stmt.close();
			conn.close();
		}// end try

		// catch a sql exception
		catch(SQLException se) {
			if(debug) {
				logger.error("Error processing query: "+se.getMessage());
			}// end if debug is on
			closeConnection();
		}// end catch

	}// end getDBInfo

	/**
	 * One "=" per character, e.g. "Size" gives "====".
	 */
	private String getUnderline(String str) {
		String underLine = "";
		for (int i=0; i<str.length(); i++) {
			underLine += "=";
		}// end for i
		return underLine;
	}// end getUnderline
		
}
