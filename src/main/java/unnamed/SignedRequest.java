/*
 * Builds a request body that sends the payload next to an encrypted parameter string. buildBody
 * Base64-encodes the incoming bytes, fills the decoded template with the stored args, encrypts
 * that text's UTF-8 bytes with the given Encryptor, and returns UTF-8 JSON whose pinfo field holds
 * the Base64 cipher text and whose els array holds the payload.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Wraps the body together with an encrypted, formatted "pinfo" entry.
 */
public class SignedRequest extends BaseRequest {

	public String template;
	public Encryptor cipher;
	public Object[] args;

	public SignedRequest(Context ctx, BaseRequest base, Encryptor encryptor, String template, Object... args) {
		super(base);
		this.template = template;
		this.cipher = encryptor;
		this.args = args;
	}

	@Override
	public byte[] buildBody(byte[] body) throws CertificateException, NoSuchAlgorithmException, IOException,
			BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException {
		String strBody = CodecUtils.encodeBase64(body);
		// An empty encoding ends the build with null, before any formatting or encryption.
		if (TextUtils.isEmpty(strBody)) {
			return null;
		} else {
			String pInfo = formatTemplate();
			byte[] signBytes = cipher.encrypt(CodecUtils.toUtf8Bytes(pInfo));
			String signStr = CodecUtils.encodeBase64(signBytes);
			return CodecUtils.toUtf8Bytes("{\"pinfo\":\"" + signStr + "\",\"els\":[\"" + strBody + "\"]}");
		}

	}

	public final String formatTemplate() {
		String text = "";
		// Any failure in decoding or formatting is reported and leaves the result empty, so
		// buildBody then encrypts an empty string instead of throwing.
		try {
			text = String.format(CodecUtils.decodeTemplate(this.template), this.args);
		} catch(Throwable e) {
			e.printStackTrace();
			ErrorReporter3.report(e, "ofm", "gpj");
		}
		return text;
	}

}
