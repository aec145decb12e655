/*
 * Runs ImportFileValidation end to end: each test writes lines to a temporary file, points a fresh
 * validator at it and compares the result string and the list of reasons. The employer,
 * certificate and trailer lines come from PayrollFileValidatorTest, so both suites validate the
 * same records, and tests vary them by string replacement.
 */
package za.co.jaltetia.paye.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.paye.process.PayrollFileValidatorTest;

/**
 * The library call: setFilePath, validationResult and getValidationReasons on payroll files.
 */
public class ImportFileValidationTest {

	private static final String EMPLOYER = PayrollFileValidatorTest.EMPLOYER;
	private static final String CERTIFICATE = PayrollFileValidatorTest.CERTIFICATE;
	private static final String TRAILER = PayrollFileValidatorTest.TRAILER;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ImportFileValidation validation(String... lines) throws Exception {
		File file = folder.newFile();
		// Files.write ends every line, the trailer included, with the platform line separator.
		Files.write(file.toPath(), Arrays.asList(lines));
		ImportFileValidation validation = new ImportFileValidation();
		validation.setFilePath(file.getPath());
		return validation;
	}

	@Test
	public void goodFilePasses() throws Exception {
		ImportFileValidation validation = validation(EMPLOYER, CERTIFICATE, TRAILER);
		assertEquals("result:PASS", validation.validationResult());
		assertTrue(validation.getValidationReasons().isEmpty());
	}

	@Test
	public void missingSoftwareProviderPassesWithWarning() throws Exception {
		// Removing the "2028,ACME," pair leaves the record without a provider, which only warns,
		// so the result is PASS_WARN and the warning is the single reason.
		ImportFileValidation validation = validation(EMPLOYER.replace("2028,ACME,", ""), CERTIFICATE, TRAILER);
		assertEquals("result:PASS_WARN", validation.validationResult());
		assertEquals(Arrays.asList("WARNING: Employer Information : Payroll Software Provider (2028) is mandatory"),
				validation.getValidationReasons());
	}

	@Test
	public void wrongRecordCountFails() throws Exception {
		// Raising the trailer's 6010 value from 2 to 3 makes it disagree with the 2 records the
		// validator counted, and that mismatch alone turns the result to FAIL.
		ImportFileValidation validation = validation(EMPLOYER, CERTIFICATE, TRAILER.replace("6010,2", "6010,3"));
		assertEquals("result:FAIL", validation.validationResult());
		assertEquals(Arrays.asList("Invalid Employer Record Count for source code 6010 : CSV value = 3, records processed = 2"),
				validation.getValidationReasons());
	}

	@Test
	public void eachEmployerTrailerCountsOnlyItsOwnRecords() throws Exception {
		// The second employer reuses TRAILER unchanged with its count of 2, so this passes only
		// while the count restarts at each employer rather than running over the whole file.
		ImportFileValidation validation = validation(EMPLOYER, CERTIFICATE, TRAILER,
				EMPLOYER.replace("ACME TRADING", "BETA WORKS").replace("7000000002", "7000000010"),
				CERTIFICATE.replace("7000000002", "7000000010"), TRAILER);
		assertEquals("result:PASS", validation.validationResult());
	}
}
