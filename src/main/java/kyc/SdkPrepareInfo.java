package kyc;

import java.io.Serializable;

/**
 * Preparation data of the face-compare step that comes with a level-two KYC submit; no screen reads
 * its fields.
 */
public class SdkPrepareInfo implements Serializable {
}
