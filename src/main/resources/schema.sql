-- SQLite schema of the databases the program reads (main/master database and the per-company
-- <PAYE ref>.db files): every table and column that the SQL in src/main/java names.
-- Make a database with:  sqlite3 main.db < src/main/resources/schema.sql
-- Column names keep the code's spellings (IdentiyNumber, PassportNumer, HomeTelelphoneNo,
-- ConBusinessPosistion, DipomaticIndemnity in legacy Company, ...). SQLite names are
-- case-insensitive, so EMPLOYEE2010 = Employee2010, physPostalCountryCode = PhysPostalCountryCode.
-- Column order is free: no statement inserts without a column list or reads SELECT * by index.
-- AUTOINCREMENT: keys the code reads back (max(id) after insert, last_insert_rowid, row lookups).
-- Employee2010.EmployeeID is a plain INTEGER PRIMARY KEY: the insert may give it, else the next rowid.
-- Company2010 / MASTERCOMPANYTABLE text columns default to '' because the merge path calls
-- toUpperCase() on every value read back (NULL -> NullPointerException).
PRAGMA foreign_keys = OFF;

-- ---------------------------------------------------------------- companies
CREATE TABLE IF NOT EXISTS Company2010 (
  CompanyID INTEGER PRIMARY KEY AUTOINCREMENT,
  EmployerName TEXT DEFAULT '', PAYERefNumber TEXT DEFAULT '', SDLRefNumber TEXT DEFAULT '',
  UIFRefNumber TEXT DEFAULT '', TestLive TEXT DEFAULT '', Status TEXT DEFAULT '', FullInfo TEXT DEFAULT '',
  -- import path (Company2010ImportDAO.insertCompany / Company2010DAO)
  ConFirstName TEXT DEFAULT '', ConSurname TEXT DEFAULT '', ConBusinessPosistion TEXT DEFAULT '',
  BusTelNumber TEXT DEFAULT '', BusFaxNumber TEXT DEFAULT '', BusCellNumber TEXT DEFAULT '',
  EmailAddress TEXT DEFAULT '', PayrollSoftwareProvider TEXT DEFAULT '', PayrollSoftwarePackage TEXT DEFAULT '',
  TradeClassification TEXT DEFAULT '',
  PhysAddressUnitNo TEXT DEFAULT '', PhysAddressComplex TEXT DEFAULT '', PhysAddressStreetNo TEXT DEFAULT '',
  PhysAddressStreetName TEXT DEFAULT '', PhysAddressSuburb TEXT DEFAULT '', PhysAddressCity TEXT DEFAULT '',
  PhysAddressPostalCode TEXT DEFAULT '', PhysAddressCountryCode TEXT DEFAULT '',
  SIC7Code TEXT DEFAULT '', SEZCode TEXT DEFAULT '', DiplomaticIndemnity TEXT DEFAULT '',
  -- merge path (Company2010ImportDAO.insertCompanyMerge / Company2010MergeDAO.getAllEmployerInformation)
  ContactName TEXT DEFAULT '', ContactNumber TEXT DEFAULT '', PayRollSoftware TEXT DEFAULT '',
  BusNatureOfPerson TEXT DEFAULT '', BusSurnameRegisteredName TEXT DEFAULT '', BusInitials TEXT DEFAULT '',
  BusDOB TEXT DEFAULT '', BusIDNum TEXT DEFAULT '', BusPassportNum TEXT DEFAULT '', BusCOI TEXT DEFAULT '',
  BusCKNum TEXT DEFAULT '', BusIncomeTaxRefNum TEXT DEFAULT '', BusVATRefNum TEXT DEFAULT '',
  BusActivity TEXT DEFAULT '', BusContactEmail TEXT DEFAULT '',
  AddPostalSame TEXT DEFAULT '', AddPostalLine1 TEXT DEFAULT '', AddPostalLine2 TEXT DEFAULT '',
  AddPostalLine3 TEXT DEFAULT '', AddPostalCode TEXT DEFAULT '',
  BankAccountNum TEXT DEFAULT '', BankAccountHolderName TEXT DEFAULT '', BankBranchCode TEXT DEFAULT '',
  BankAccountHolderRelationship TEXT DEFAULT '', BankAccountType TEXT DEFAULT '',
  RepSurname TEXT DEFAULT '', RepInitials TEXT DEFAULT '', RepBusTelNum TEXT DEFAULT '', RepFaxNum TEXT DEFAULT '',
  RepCellNum TEXT DEFAULT '', RepIDNum TEXT DEFAULT '', RepPassportNum TEXT DEFAULT '', RepCOI TEXT DEFAULT '',
  RepCapacity TEXT DEFAULT '', RepEmail TEXT DEFAULT '',
  ConInitials TEXT DEFAULT '', ConBusTelNum TEXT DEFAULT '', ConFaxNum TEXT DEFAULT '', ConCellNum TEXT DEFAULT '',
  ConIDNum TEXT DEFAULT '', ConPassportNum TEXT DEFAULT '', ConCOI TEXT DEFAULT '', ConEmail TEXT DEFAULT '',
  TpSurname TEXT DEFAULT '', TpInitials TEXT DEFAULT '', TpBusTelNum TEXT DEFAULT '', TpFaxNum TEXT DEFAULT '',
  TpCellNum TEXT DEFAULT '', TpRegNum TEXT DEFAULT '', TpEmail TEXT DEFAULT ''
);

-- company list kept in the master database; Company2010ImportDAO.insertCompany(.., true)
CREATE TABLE IF NOT EXISTS MASTERCOMPANYTABLE (
  CompanyID INTEGER PRIMARY KEY AUTOINCREMENT,
  EmployerName TEXT DEFAULT '', PAYERefNumber TEXT DEFAULT '', SDLRefNumber TEXT DEFAULT '',
  UIFRefNumber TEXT DEFAULT '', ConFirstName TEXT DEFAULT '', ConSurname TEXT DEFAULT '',
  ConBusinessPosistion TEXT DEFAULT '', BusTelNumber TEXT DEFAULT '', BusFaxNumber TEXT DEFAULT '',
  BusCellNumber TEXT DEFAULT '', EmailAddress TEXT DEFAULT '', PayrollSoftwareProvider TEXT DEFAULT '',
  PayrollSoftwarePackage TEXT DEFAULT '', TradeClassification TEXT DEFAULT '',
  PhysAddressUnitNo TEXT DEFAULT '', PhysAddressComplex TEXT DEFAULT '', PhysAddressStreetNo TEXT DEFAULT '',
  PhysAddressStreetName TEXT DEFAULT '', PhysAddressSuburb TEXT DEFAULT '', PhysAddressCity TEXT DEFAULT '',
  PhysAddressPostalCode TEXT DEFAULT '', PhysAddressCountryCode TEXT DEFAULT '',
  Status TEXT DEFAULT '', TestLive TEXT DEFAULT '', DiplomaticIndemnity TEXT DEFAULT ''
);

CREATE TABLE IF NOT EXISTS CompanyStatus (
  CompanyID INTEGER, TaxYear TEXT, Status TEXT
);

CREATE TABLE IF NOT EXISTS CompanySequence (
  CompanyID INTEGER, TaxYear TEXT, CompanySequenceNumber INTEGER
);

CREATE TABLE IF NOT EXISTS SUBMITSTATUS (
  SubmitStatusID INTEGER PRIMARY KEY AUTOINCREMENT,
  EmployerName TEXT, ReferenceNumber TEXT, FormType TEXT, TaxYear TEXT, Status TEXT,
  TXID TEXT, Channel TEXT, TimeStamp TEXT, isPAYERecon TEXT
);

-- EMP501 monthly liabilities (Company2010ImportDAO.insert501TaxLiabilityData, Company2010MergeDAO.get501TaxLiability)
CREATE TABLE IF NOT EXISTS TaxLiability (
  ID INTEGER PRIMARY KEY AUTOINCREMENT,
  CompanyID INTEGER, TaxYear TEXT, Month INTEGER,
  PAYE REAL, SDL REAL, UIF REAL, Payments REAL
);

-- EMP701 liabilities (insert701TaxLiabilityData / get701TaxLiability)
CREATE TABLE IF NOT EXISTS TaxLiability701 (
  CompanyID INTEGER, TaxYear TEXT, Status TEXT,
  PAYE_Previous REAL, PAYE_Adjustment REAL, PAYE_Difference REAL,
  SDL_Previous REAL, SDL_Adjustment REAL, SDL_Difference REAL,
  UIF_Previous REAL, UIF_Adjustment REAL, UIF_Difference REAL,
  Previous_Decl_Payment REAL, Diff_Decl_Payment REAL, Adjust_Decl_Payment REAL,
  Total_Previous REAL, Total_Adjustment REAL, Total_Difference REAL,
  Total_Payment REAL, Due_By_To_You REAL
);

-- stored forms; bean Formdata, copied per company by DBSplitDAO.processFormDataInfo
CREATE TABLE IF NOT EXISTS FormData (
  FormDataID INTEGER PRIMARY KEY AUTOINCREMENT,
  CompanyID INTEGER, ReferenceNumber TEXT, FormType TEXT, FormXML TEXT,
  Resubmission INTEGER, RevisionInd TEXT, Status TEXT, TaxYear TEXT
);

-- ---------------------------------------------------------------- employees / certificates
CREATE TABLE IF NOT EXISTS Employee2010 (
  EmployeeID INTEGER PRIMARY KEY,
  CompanyID INTEGER, CreatorID TEXT, Nature TEXT, Status TEXT, ValPassed TEXT,
  SurnameOrTradingName TEXT, FirstNames TEXT, Initials TEXT,
  IdentiyNumber TEXT, PassportNumer TEXT, CountryOfIssue TEXT,
  AlternateIDType TEXT, AlternateIDNumber TEXT,
  DateOfBirth TEXT, TaxReferenceNumber TEXT, EmailAddress TEXT,
  HomeTelelphoneNo TEXT, BusinessTelephoneNo TEXT, FaxNumber TEXT, CellNumber TEXT,
  EmployeeNumber TEXT,
  ResidentialAddressUnitNo TEXT, ResidentialAddressComplex TEXT, ResidentialAddressStreetNo TEXT,
  ResidentialAddressStreetName TEXT, ResidentialAddressSuburb TEXT, ResidentialAddressCity TEXT,
  ResidentialAddressPostalCode TEXT, ResidentialAddressCountryCode TEXT,
  SameAsAbove TEXT, EmployerSameAddress TEXT, PostalAddressType TEXT,
  EmployerAddressUnitNo TEXT, EmployerAddressComplex TEXT, EmployerAddressStreetNo TEXT,
  EmployerAddressStreetName TEXT, EmployerAddressSuburb TEXT, EmployerAddressCity TEXT,
  EmployerAddressPostalCode TEXT, EmployerAddressCountryCode TEXT,
  physPOBoxOrPrivateBagInd TEXT, physPostalOtherPOSpecial TEXT, physPostalNumber TEXT,
  physPostalAgencyOrSubUnit TEXT, physPostalPostOffice TEXT, physPostalPostCode TEXT,
  physPostalCountryCode TEXT, physPostalStreetInd TEXT,
  physPostalStreetAddressCareOf TEXT, physPostalStreetAddressCareOfIntermediary TEXT,
  physPostalStreetAddressUnitNo TEXT, physPostalStreetAddressComplex TEXT,
  physPostalStreetAddressStreetNo TEXT, physPostalStreetAddressStreetName TEXT,
  physPostalStreetAddressSuburb TEXT, physPostalStreetAddressCity TEXT,
  physPostalStreetAddressPostalCode TEXT, physPostalStreetAddressCountryCode TEXT,
  BankAccountType TEXT, BankAccountNo TEXT, BankBranchNo TEXT, BankName TEXT, BankBranchName TEXT,
  AccountHolderName TEXT, EmployeeAccountHolderRelationship TEXT
);

CREATE TABLE IF NOT EXISTS Certificate2010 (
  CertificateNumber TEXT, DisplayCertificateNumber TEXT,
  EmployeeID INTEGER, CreatorID INTEGER,
  CertificateType TEXT, Format TEXT, Status TEXT, Source TEXT, ValPassed TEXT,
  AssessmentYear TEXT, TransactionYear TEXT, ReconPeriod TEXT,
  DateCreated TEXT, DateSubmitted TEXT, DateEmployedFrom TEXT, DateEmployedTo TEXT, EmploymentDate TEXT,
  PayPeriodInAssessmentYear TEXT, PayPeriodsWorked TEXT, FixedTaxRate TEXT, VoluntaryOverDeduction TEXT,
  SICIND TEXT, SIC7Code TEXT, SEZCode TEXT
);

CREATE TABLE IF NOT EXISTS EmployeeCodeValue (
  CompanyID INTEGER, CertificateNumber TEXT, CertificateType TEXT, TaxYear TEXT,
  Code TEXT, Value TEXT,
  EmployeeID INTEGER          -- only for the legacy EmployeeImportDAO.deleteCodeValue (dead code)
);

CREATE TABLE IF NOT EXISTS DirectiveNumber (
  CertificateNumber TEXT, DirectiveNumber TEXT, IssueDate TEXT, IncomeSourceCode TEXT,
  Amount TEXT, DirectiveType TEXT
);

CREATE TABLE IF NOT EXISTS UnstructuredAddresses (
  UA_ID INTEGER PRIMARY KEY AUTOINCREMENT,
  UA_EmployeeID INTEGER,
  UA_Line1 TEXT, UA_Line2 TEXT, UA_Line3 TEXT, UA_Line4 TEXT, UA_PostalCode TEXT, UA_CountryCode TEXT
);

-- ETI (EmployeeETIDAO). PERIOD = YYYYMM. NUMERIC month columns keep ints (indicator/SEZ) as ints.
CREATE TABLE IF NOT EXISTS TaxLiabilityEmployeeETI (
  ID INTEGER PRIMARY KEY AUTOINCREMENT,
  PERIOD TEXT, EMPLOYEE_FK_ID INTEGER, CERTIFICATENUMBER TEXT
);
CREATE TABLE IF NOT EXISTS TaxLiabilityEmployeeETIData (
  FK_ID INTEGER, TYPE TEXT,
  JANUARY NUMERIC, FEBRUARY NUMERIC, MARCH NUMERIC, APRIL NUMERIC, MAY NUMERIC, JUNE NUMERIC,
  JULY NUMERIC, AUGUST NUMERIC, SEPTEMBER NUMERIC, OCTOBER NUMERIC, NOVEMBER NUMERIC, DECEMBER NUMERIC,
  TOTAL NUMERIC
);

-- IT registrations (read by ITRegDAO / CSV_EXPORT, written by CSVImport)
CREATE TABLE IF NOT EXISTS Registration (
  ID INTEGER PRIMARY KEY AUTOINCREMENT,
  CompanyID INTEGER, EmployeeID INTEGER, CompanyPayeRefNum TEXT, CompanyName TEXT, Period INTEGER,
  CertificateNumber TEXT, surname TEXT, firstname TEXT, initials TEXT, idNum TEXT, passport TEXT,
  dob TEXT, coi TEXT, empNum TEXT, taxRefNum TEXT, status TEXT,
  Acknowledgement INTEGER, BackEndId TEXT, RegTypeId INTEGER
);

-- ---------------------------------------------------------------- import logs (master DB)
CREATE TABLE IF NOT EXISTS FileImportStatus (
  FileImportStatusID INTEGER PRIMARY KEY AUTOINCREMENT,
  FileName TEXT, Status TEXT, DateStamp TEXT, isSubmissionInd INTEGER
);
CREATE TABLE IF NOT EXISTS RecordImportStatus (
  RecordImportStatusID INTEGER PRIMARY KEY AUTOINCREMENT,
  FileImportStatusID INTEGER, LineNumber INTEGER, Status TEXT, isSubmissionInd INTEGER
);
CREATE TABLE IF NOT EXISTS CompanyImportStatus (
  CompanyImportStatusID INTEGER PRIMARY KEY AUTOINCREMENT,
  FileImportStatusID INTEGER, CompanyName TEXT, CompanyReference TEXT, Status TEXT
);

-- ---------------------------------------------------------------- reference lists (Sic7SezDAO; no caller)
CREATE TABLE IF NOT EXISTS SIC7Codes (ID INTEGER PRIMARY KEY AUTOINCREMENT, CODE TEXT);
CREATE TABLE IF NOT EXISTS SEZCodes  (ID INTEGER PRIMARY KEY AUTOINCREMENT, CODE TEXT);

-- ---------------------------------------------------------------- legacy (pre-2010) tables, dead DAOs only
CREATE TABLE IF NOT EXISTS Company (        -- CompanyImportDAO (no caller)
  CompanyID INTEGER PRIMARY KEY AUTOINCREMENT,
  EmployerName TEXT, EmployerReferenceNumber TEXT,
  EmployerAddressLine1 TEXT, EmployerAddressLine2 TEXT, EmployerAddressLine3 TEXT, EmployerAddressLine4 TEXT,
  EmployerPostalCode TEXT, UIFReferenceNumber TEXT, SDLReferenceNumber TEXT, Status TEXT,
  DipomaticIndemnity TEXT
);
CREATE TABLE IF NOT EXISTS Employee (       -- EmployeeImportDAO (no caller)
  EmployeeID INTEGER PRIMARY KEY AUTOINCREMENT,
  CompanyID INTEGER, CreatorID TEXT, IRP5Number TEXT, Nature TEXT,
  EmployeeSurname TEXT, EmployeeFirstNames TEXT, EmployeeInitials TEXT, EmployeeIDNumber TEXT,
  EmployeePassportNumber TEXT, EmployeeDOB TEXT, CompanyCCTrustNumber TEXT, IncomeTaxRefNumber TEXT,
  EmployeeAddressLine1 TEXT, EmployeeAddressLine2 TEXT, EmployeeAddressLine3 TEXT, EmployeeAddressLine4 TEXT,
  EmployeePostalCode TEXT, EmployeeNumber TEXT, PeriodEmployedFrom TEXT, PeriodEmployedTo TEXT,
  VoluntaryOverDeduction TEXT, PayPeriodsInTaxYear TEXT, PayPeriodsWorked TEXT, FixedRateIncome TEXT,
  DirectiveNumber TEXT, TaxYear TEXT, Status TEXT, DateCreated TEXT, DateSubmitted TEXT, Source TEXT,
  MainIncomeSourceCode TEXT, TransactionYear TEXT, CertificateType TEXT
);
CREATE TABLE IF NOT EXISTS EmployeeImportStatus (   -- EmployeeImportDAO (no caller)
  EmployeeImportStatusID INTEGER PRIMARY KEY AUTOINCREMENT,
  CompanyImportStatusID INTEGER, LineNumber TEXT, EmployeeReferenceNumber TEXT, Status TEXT
);
CREATE TABLE IF NOT EXISTS Creator (        -- CreatorImportDAO (no caller)
  CreatorID INTEGER PRIMARY KEY AUTOINCREMENT,
  FileImportStatusID INTEGER,
  CreatorName TEXT, CreatorReferenceNumber TEXT, ContactPersonName TEXT, ContactPersonNumber TEXT,
  ContactPersonAltNumber TEXT, ContactPersonAddressLine1 TEXT, ContactPersonAddressLine2 TEXT,
  ContactPersonAddressLine3 TEXT, ContactPersonAddressLine4 TEXT, ContactPersonPostalCode TEXT,
  CreationDate TEXT, GenerationNumber TEXT, TestLiveInd TEXT
);
