/*
 * Runs the generated LaunchWizard client end to end against a Python stub service, which is
 * started once for the whole class and prints the port it listens on. Each test builds a new
 * client pointed at that port with a fixed region and credentials. Deployments are made through
 * the create helper and read back through get. Because the same service process serves every test,
 * the list test only checks that its own deployments are contained in the listing. Besides the
 * deployment calls, the tests cover nextToken paging, the endpoint rule set, SigV4 signing, and
 * how error responses map to exception types.
 */
import aws.sdk.kotlin.services.launchwizard.LaunchWizardClient
import aws.sdk.kotlin.services.launchwizard.endpoints.internal.resolveEndpoint
import aws.sdk.kotlin.services.launchwizard.model.*
import aws.smithy.kotlin.runtime.auth.AuthSchemeId
import aws.smithy.kotlin.runtime.businessmetrics.serviceEndpointOverride
import aws.smithy.kotlin.runtime.client.endpoints.EndpointProviderException
import aws.smithy.kotlin.runtime.collections.get
import aws.smithy.kotlin.runtime.identity.Credentials
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LaunchWizardClientTest {
    companion object {
        private lateinit var service: Process
        private lateinit var endpoint: String

        @BeforeAll @JvmStatic
        fun startService() {
            // The script gets the argument 0 and must print its port as the first line of its
            // standard output; readLine blocks until that line arrives, and it becomes the base
            // URL for every client.
            service = ProcessBuilder("python3", "stubs/launchwizard_service.py", "0").start()
            endpoint = "http://127.0.0.1:" + service.inputStream.bufferedReader().readLine()
        }

        /**
         * destroy only signals the process, and nothing waits for it to exit.
         */
        @AfterAll @JvmStatic
        fun stopService() = service.destroy()
    }

    /**
     * Builds a fresh client on every call. The secret parameter lets a test sign with a wrong key.
     * block runs last, so it can override any setting above; endpointRules uses this to clear
     * endpointUrl.
     */
    private fun client(secret: String = "launchwizard-test-secret", block: LaunchWizardClient.Config.Builder.() -> Unit = {}) = LaunchWizardClient {
        region = "us-east-1"
        endpointUrl = endpoint
        credentialsProvider = Credentials("AKIDLAUNCHWIZARDTEST", secret)
        block()
    }

    /**
     * Makes an SAP SapHanaSingle deployment whose key pair and tag derive from name, so "alpha"
     * gives KeyPairName "alpha-key" and team "alpha". It returns the new id, and the !! turns a
     * missing id into a NullPointerException.
     */
    private suspend fun create(name: String, dryRun: Boolean? = null) = client().createDeployment(
        CreateDeploymentRequest {
            workloadName = "SAP"
            deploymentPatternName = "SapHanaSingle"
            this.name = name
            specifications = mapOf("KeyPairName" to "$name-key")
            tags = mapOf("team" to name)
            this.dryRun = dryRun
        },
    ).deploymentId!!

    /**
     * Throws NullPointerException if the response carries no deployment, so callers that expect a
     * missing deployment get ResourceNotFoundException from the service first.
     */
    private suspend fun get(id: String) = client().getDeployment(GetDeploymentRequest { deploymentId = id }).deployment!!

    @Test
    fun createDeploymentIsReadBackByGetDeployment() = runBlocking {
        val deployment = get(create("alpha"))
        assertEquals("alpha", deployment.name)
        assertEquals("SapHanaSingle", deployment.patternName)
        assertEquals(mapOf("KeyPairName" to "alpha-key"), deployment.specifications)
        assertEquals(mapOf("team" to "alpha"), deployment.tags)
        assertSame(DeploymentStatus.Completed, deployment.status)
        assertTrue(deployment.deploymentArn!!.startsWith("arn:aws:launchwizard:us-east-1:"))
        assertNotNull(deployment.createdAt)
    }

    @Test
    fun listDeploymentsFiltersAndPages() = runBlocking {
        // With maxResults 1, two matching deployments force at least two pages.
        val ids = setOf(create("list-one"), create("list-two"))
        suspend fun list(key: DeploymentFilterKey, value: String, token: String? = null) = client().listDeployments(
            ListDeploymentsRequest {
                filters = listOf(DeploymentFilter { name = key; values = listOf(value) })
                maxResults = 1
                nextToken = token
            },
        )
        val seen = mutableListOf<String>()
        var page = list(DeploymentFilterKey.WorkloadName, "SAP")
        // Each page must hold exactly one deployment, or single() throws. The loop ends when
        // nextToken is null, because the elvis break leaves the loop before another request is
        // made.
        while (true) {
            seen += page.deployments!!.single().id!!
            page = list(DeploymentFilterKey.WorkloadName, "SAP", page.nextToken ?: break)
        }
        // containsAll rather than equality, since deployments from other tests also match workload
        // SAP.
        assertTrue(seen.containsAll(ids))
        assertTrue(list(DeploymentFilterKey.DeploymentStatus, "DELETED").deployments!!.isEmpty())
    }

    @Test
    fun listDeploymentEventsPages() = runBlocking {
        val id = create("events")
        // The first page asks for one event. The second passes that token without maxResults, so
        // it must return all the rest: together exactly Validation, then Provisioning, with no
        // token left.
        val first = client().listDeploymentEvents(ListDeploymentEventsRequest { deploymentId = id; maxResults = 1 })
        val second = client().listDeploymentEvents(ListDeploymentEventsRequest { deploymentId = id; nextToken = first.nextToken })
        assertEquals(listOf("Validation", "Provisioning"), (first.deploymentEvents!! + second.deploymentEvents!!).map { it.name })
        assertSame(EventStatus.Completed, first.deploymentEvents[0].status)
        assertEquals(mapOf("deploymentId" to id), first.deploymentEvents[0].metadata)
        assertNull(second.nextToken)
    }

    @Test
    fun listTagsForResourceFindsTheDeploymentByArn() = runBlocking {
        // The tags are looked up through the ARN that GetDeployment returned, not through the
        // deployment id.
        val arn = get(create("tagged")).deploymentArn
        assertEquals(mapOf("team" to "tagged"), client().listTagsForResource(ListTagsForResourceRequest { resourceArn = arn }).tags)
    }

    @Test
    fun deleteDeploymentChangesStatus() = runBlocking {
        val id = create("doomed")
        // The delete response reports DeleteInProgress, yet get still finds the deployment
        // afterwards, now with deletedAt set.
        val deleted = client().deleteDeployment(DeleteDeploymentRequest { deploymentId = id })
        assertSame(DeploymentStatus.DeleteInProgress, deleted.status)
        assertEquals("Deletion started", deleted.statusReason)
        assertNotNull(get(id).deletedAt)
    }

    @Test
    fun getWorkloadReadsAccountConstraints() = runBlocking {
        val workload = client().getWorkload(GetWorkloadRequest { workloadName = "SAP" }).workload!!
        assertSame(WorkloadStatus.Active, workload.status)
        // Destructuring takes the first two constraints in order and throws if there are fewer
        // than two: the first must be DelegatedAdmin, and the second ManagementAccount.
        val (admin, management) = workload.accountConstraints!!
        assertEquals("launchwizard.amazonaws.com", (admin as AccountConstraint.DelegatedAdmin).value.servicePrincipal)
        assertTrue(management is AccountConstraint.ManagementAccount)
    }

    @Test
    fun getDeploymentPatternVersionReadsTheVersion() = runBlocking {
        val version = client().getDeploymentPatternVersion(
            GetDeploymentPatternVersionRequest {
                workloadName = "SAP"
                deploymentPatternName = "SapHanaMulti"
                deploymentPatternVersionName = "1.0.0"
            },
        ).deploymentPatternVersion!!
        assertEquals("SapHanaMulti", version.deploymentPatternName)
        assertEquals("1.0.0", version.deploymentPatternVersionName)
    }

    @Test
    fun endpointRules() = runBlocking {
        // Clears endpointUrl before block runs, so the rule set builds the URL from region and the
        // FIPS and dual-stack flags unless block sets an endpoint again.
        suspend fun url(block: LaunchWizardClient.Config.Builder.() -> Unit) = resolveEndpoint(client { endpointUrl = null; block() }.config).url.uri.toString()
        suspend fun refused(block: LaunchWizardClient.Config.Builder.() -> Unit) = assertThrows<EndpointProviderException> { url(block) }.message
        // A custom endpoint comes back unchanged. The attribute lookup throws when the key is
        // absent, so the assertion also requires the override flag to be set.
        val custom = resolveEndpoint(client().config)
        assertEquals(endpoint, custom.url.uri.toString())
        assertTrue(custom.attributes[serviceEndpointOverride])
        assertEquals("Invalid Configuration: FIPS and custom endpoint are not supported", refused { endpointUrl = endpoint; useFips = true })
        assertEquals("Invalid Configuration: Dualstack and custom endpoint are not supported", refused { endpointUrl = endpoint; useDualStack = true })
        // From the default launchwizard.us-east-1.amazonaws.com: cn-north-1 switches the suffix to
        // amazonaws.com.cn, FIPS adds -fips to the label, and dual-stack replaces the suffix with
        // api.aws.
        assertEquals("https://launchwizard.us-east-1.amazonaws.com", url {})
        assertEquals("https://launchwizard.cn-north-1.amazonaws.com.cn", url { region = "cn-north-1" })
        assertEquals("https://launchwizard-fips.us-east-1.amazonaws.com", url { useFips = true })
        assertEquals("https://launchwizard.us-east-1.api.aws", url { useDualStack = true })
        assertEquals("https://launchwizard-fips.us-east-1.api.aws", url { useFips = true; useDualStack = true })
        // us-iso-east-1 is refused for dual-stack, whether alone or together with FIPS.
        assertEquals("FIPS and DualStack are enabled, but this partition does not support one or both", refused { region = "us-iso-east-1"; useFips = true; useDualStack = true })
        assertEquals("DualStack is enabled but this partition does not support DualStack", refused { region = "us-iso-east-1"; useDualStack = true })
        // A null region and an unknown one such as moon-east-1 give the same message.
        assertEquals("Invalid Configuration: Missing Region", refused { region = null })
        assertEquals("Invalid Configuration: Missing Region", refused { region = "moon-east-1" })
    }

    @Test
    fun sigV4IsKeptAndChecked() = runBlocking {
        // Preferring bearer auth must not stop the call: it still succeeds when signed with the
        // same SigV4 credentials.
        val preferring = client { authSchemePreference = listOf(AuthSchemeId("smithy.api#httpBearerAuth")) }
        assertEquals("SAP", preferring.getWorkload(GetWorkloadRequest { workloadName = "SAP" }).workload!!.workloadName)
        // A wrong secret gives a bad signature. It is expected as a 403 with code
        // InvalidSignatureException and surfaces as the base LaunchWizardException.
        val refused = assertThrows<LaunchWizardException> { client("wrong-secret").getWorkload(GetWorkloadRequest { workloadName = "SAP" }) }
        assertEquals("InvalidSignatureException", refused.errorDetails!!.code)
        assertEquals(403, refused.response!!.status.value)
    }

    @Test
    fun serviceErrorsBecomeTypedExceptions() = runBlocking {
        // Leaving out name must give a ValidationException carrying the service's message.
        val missing = assertThrows<ValidationException> { client().createDeployment(CreateDeploymentRequest { workloadName = "SAP"; deploymentPatternName = "SapHanaSingle" }) }
        assertEquals("name is required", missing.message)
        assertThrows<ResourceNotFoundException> { get("dpl-unknown") }
        // assertThrows also accepts subclasses, so the class comparison that follows pins the
        // dry-run error to the base LaunchWizardException itself.
        val dryRun = assertThrows<LaunchWizardException> { create("dry", dryRun = true) }
        assertEquals(LaunchWizardException::class, dryRun::class)
        assertEquals("Request would have succeeded, but the DryRun flag is set.", dryRun.message)
    }
}
