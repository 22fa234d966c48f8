/*
 * Maps a region name to its DNS suffixes and FIPS and dual-stack support. It does this by testing
 * the name against an ordered list of regex patterns and taking the first match.
 */
package aws.sdk.kotlin.services.launchwizard.endpoints.internal

/**
 * The four values are returned as given by partition, keyed by whichever pattern matched.
 */
internal class PartitionConfig(
    val dnsSuffix: String,
    val dualStackDnsSuffix: String,
    val supportsFIPS: Boolean,
    val supportsDualStack: Boolean,
)

/**
 * Compiled once, when the file's top-level properties are initialized. Regex.matches needs the
 * whole name to match. "us-east-1" matches the first pattern. "us-gov-west-1" fails it, because
 * \w+ stops at a hyphen, and only the us-gov pattern matches it. A name such as "local" matches
 * none, and partition returns null.
 */
private val partitions = listOf(
    "^(us|eu|ap|sa|ca|me|af|il|mx)-\\w+-\\d+$" to PartitionConfig("amazonaws.com", "api.aws", true, true),
    "^cn-\\w+-\\d+$" to PartitionConfig("amazonaws.com.cn", "api.amazonwebservices.com.cn", true, true),
    "^us-gov-\\w+-\\d+$" to PartitionConfig("amazonaws.com", "api.aws", true, true),
    "^us-iso-\\w+-\\d+$" to PartitionConfig("c2s.ic.gov", "c2s.ic.gov", true, false),
    "^us-isob-\\w+-\\d+$" to PartitionConfig("sc2s.sgov.gov", "sc2s.sgov.gov", true, false),
    "^eu-isoe-\\w+-\\d+$" to PartitionConfig("cloud.adc-e.uk", "cloud.adc-e.uk", true, false),
    "^us-isof-\\w+-\\d+$" to PartitionConfig("csp.hci.ic.gov", "csp.hci.ic.gov", true, false),
    "^eusc-(de)-\\w+-\\d+$" to PartitionConfig("amazonaws.eu", "amazonaws.eu", true, false),
).map { (pattern, config) -> Regex(pattern) to config }

/** The partition whose region pattern matches [region], or null when none does. */
internal fun partition(region: String): PartitionConfig? = partitions.firstOrNull { it.first.matches(region) }?.second
